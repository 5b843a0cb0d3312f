/*
 * Sets a MoreTabFragment's injected fields in one inject call; the presenter implementation comes
 * from the component's provider and passes through the presenter module's provide method before it
 * is stored.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_MoreTabFragment;
import com.cysaria.dagger.PresenterModule_ProvideMoreTabPresenterFactory;
import com.cysaria.tab.more.MoreTabFragment;
import com.cysaria.v3.mvp.presenter.impl.MoreTabPresenterImpl;

/** Injects the More tab: the base fragment's fields and the menu presenter. */
public final class MoreTabFragmentSubcomponentImpl implements AndroidModule_MoreTabFragment.MoreTabFragmentSubcomponent {
    public final AppComponent component;

    public MoreTabFragmentSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        // Any instance other than a MoreTabFragment throws ClassCastException here, before a field
        // is set.
        MoreTabFragment fragment = (MoreTabFragment) instance;
        fragment.injector = this.component.createInjectorMap();
        fragment.presenter = PresenterModule_ProvideMoreTabPresenterFactory.provideMoreTabPresenter(this.component.presenterModule, (MoreTabPresenterImpl) this.component.moreTabPresenter.get());
        fragment.eventBus = this.component.permissionSource.get();
        // Unlike the Home tab's injector, this one sets no userAgentHolder.
        fragment.analyticsHolder = this.component.analyticsService();
    }
}
