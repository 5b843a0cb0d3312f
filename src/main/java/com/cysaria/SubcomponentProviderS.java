/*
 * Each get returns a new factory whose create ignores its argument and returns an injector that
 * sets an ImageSelectorActivity's fields from the shared app component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ImageSelectorActivity.ImageSelectorActivitySubcomponent;
import com.cysaria.v3.ui.image.ImageSelectorActivity;
import javax.inject.Provider;

/** The injector factory of ImageSelectorActivity: it fills the base activity's fields. */
public final class SubcomponentProviderS implements Provider {
    public final AppComponent component;

    public SubcomponentProviderS(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return (ImageSelectorActivitySubcomponent.Factory) o -> (ImageSelectorActivitySubcomponent) instance -> {
            // Any instance other than an ImageSelectorActivity throws ClassCastException here,
            // before a field is set.
            ImageSelectorActivity activity = (ImageSelectorActivity) instance;
            activity.injector = component.createInjectorMap();
            // appPrefs and analyticsService are component methods, called on every inject rather
            // than read through a provider field.
            activity.appPrefs = component.appPrefs();
            activity.analytics = component.analyticsService();
            activity.eventBus = component.permissionSource.get();
        };
    }
}
