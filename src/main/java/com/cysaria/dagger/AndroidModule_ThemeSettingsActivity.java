/*
 * Declares an injector subcomponent for ThemeSettingsActivity and binds its Factory as the
 * AndroidInjector.Factory that dagger.android uses to create an injector and then inject the
 * activity.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ThemeSettingsActivity {

    private AndroidModule_ThemeSettingsActivity() {}

    /**
     * Binds ThemeSettingsActivitySubcomponent.Factory as the AndroidInjector.Factory used for ThemeSettingsActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ThemeSettingsActivitySubcomponent.Factory builder);

    public interface ThemeSettingsActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create takes the activity instance and returns the injector that is then used to inject
         * that same instance.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
