/*
 * Sets every injected field of a HomeTabFragment in one inject call; the presenter implementation
 * comes from the component's provider and passes through the presenter module's provide method
 * before it is stored.
 */
package com.cysaria;

import chats.ui.HomeTabFragment;
import com.cysaria.dagger.AndroidModule_HomeTabFragment;
import com.cysaria.dagger.PresenterModule_ProvideHomeTabPresenterFactory;
import com.cysaria.v3.mvp.presenter.impl.HomeTabPresenterImpl;

/** Injects the Home tab's web page (HomeTabFragment), as the Feed tab's injector does. */
public final class HomeTabFragmentSubcomponentImpl implements AndroidModule_HomeTabFragment.HomeTabFragmentSubcomponent {
    public final AppComponent component;

    public HomeTabFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // Any instance other than a HomeTabFragment throws ClassCastException here, before a field
        // is set.
        HomeTabFragment fragment = (HomeTabFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        fragment.presenter = PresenterModule_ProvideHomeTabPresenterFactory.provideHomeTabPresenter(this.component.presenterModule, (HomeTabPresenterImpl) this.component.homeTabPresenter.get());
        fragment.eventBus = this.component.permissionSource.get();
        fragment.analyticsHolder = this.component.analyticsService();
        // userAgentHolder is the one field set here that the More tab's injector leaves alone.
        fragment.userAgentHolder = this.component.cookieSource.get();
    }
}
