/*
 * Declares an injector subcomponent for TabManagerActivity; its Factory is bound as the
 * AndroidInjector.Factory, whose create builds an injector for the activity before inject runs.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_TabManagerActivity {

    /**
     * Private constructor: this abstract class is only a carrier for its binding declaration.
     */
    private AndroidModule_TabManagerActivity() {}

    /**
     * Binds TabManagerActivitySubcomponent.Factory as the AndroidInjector.Factory used for TabManagerActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(TabManagerActivitySubcomponent.Factory builder);

    public interface TabManagerActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
