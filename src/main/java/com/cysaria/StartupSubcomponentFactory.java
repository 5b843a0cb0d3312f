/*
 * Creates injectors for StartupActivity: the cast and getClass reject a null or wrongly typed
 * instance, and otherwise a new StartupSubcomponentImpl is returned.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_StartupActivity;
import com.cysaria.v3.ui.activity.StartupActivity;

public final class StartupSubcomponentFactory implements AndroidModule_StartupActivity.StartupActivitySubcomponent.Factory {
    public final AppComponent component;

    public StartupSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((StartupActivity) instance).getClass();
        return new StartupSubcomponentImpl(component);
    }
}
