/*
 * Injects a StartupActivity with the shared services and a presenter from PresenterModule's
 * provideStartupPresenter, fed by the component's startupPresenter provider. The update logic is
 * read after AppComponent.prepareUpdateLogic.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_StartupActivity;
import com.cysaria.dagger.PresenterModule_ProvideStartupPresenterFactory;
import com.cysaria.v3.ui.activity.StartupActivity;

public final class StartupSubcomponentImpl implements AndroidModule_StartupActivity.StartupActivitySubcomponent {
    public final AppComponent component;

    public StartupSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        StartupActivity activity = (StartupActivity) instance;
        activity.injector =  this.component.createInjectorMap();
        activity.appPrefs =  this.component.appPrefs();
        activity.analytics =  this.component.analyticsService();
        activity.eventBus =  this.component.permissionSource.get();

        // The provided presenter passes through provideStartupPresenter with presenterModule, the
        // same route FeedTabFragmentSubcomponentImpl uses for its presenter.
        activity.presenter = PresenterModule_ProvideStartupPresenterFactory.provideStartupPresenter(this.component.presenterModule,this.component.startupPresenter.get());
        AppComponent.prepareUpdateLogic(this.component);
        activity.updateLogic =  this.component.updateLogic();
    }
}
