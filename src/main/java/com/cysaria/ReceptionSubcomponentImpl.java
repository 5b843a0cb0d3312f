/*
 * Injects a ReceptionActivity with the shared services and a presenter taken from the component's
 * authSource provider. Its update logic is read after AppComponent.prepareUpdateLogic has run on
 * the component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ReceptionActivity;
import com.cysaria.v3.reception.ReceptionActivity;
import com.cysaria.v3.reception.ReceptionPresenter;

public final class ReceptionSubcomponentImpl implements AndroidModule_ReceptionActivity.ReceptionActivitySubcomponent {
    public final AppComponent component;

    public ReceptionSubcomponentImpl(AppComponent appComponent) {
        this.component = appComponent;
    }

    @Override
    public void inject(Object instance) {
        ReceptionActivity activity = (ReceptionActivity) instance;
        activity.injector = this.component.createInjectorMap();
        activity.appPrefs = this.component.appPrefs();
        activity.analytics = this.component.analyticsService();
        activity.eventBus = this.component.permissionSource.get();

        // The value from authSource is cast to ReceptionPresenter, so any other type there fails
        // at this line with ClassCastException.
        activity.presenter = (ReceptionPresenter) this.component.authSource.get();
        AppComponent.prepareUpdateLogic(this.component);
        activity.updateLogic = this.component.updateLogic();
    }
}
