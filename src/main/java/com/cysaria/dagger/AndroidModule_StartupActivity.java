/*
 * Declares an injector subcomponent for StartupActivity and binds its Factory as an
 * AndroidInjector.Factory, so an injector is created for the activity and then injects it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_StartupActivity {

    private AndroidModule_StartupActivity() {}

    /**
     * Binds StartupActivitySubcomponent.Factory as the AndroidInjector.Factory used for StartupActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(StartupActivitySubcomponent.Factory builder);

    /**
     * Raw AndroidInjector, so inject accepts any Object instead of a typed activity.
     */
    public interface StartupActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
