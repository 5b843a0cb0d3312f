/*
 * Declares an injector subcomponent for ReceptionActivity and binds its Factory as an
 * AndroidInjector.Factory; injection runs create with the activity, then inject on the result.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ReceptionActivity {

    private AndroidModule_ReceptionActivity() {}

    /**
     * Binds ReceptionActivitySubcomponent.Factory as the AndroidInjector.Factory used for ReceptionActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ReceptionActivitySubcomponent.Factory builder);

    public interface ReceptionActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create takes the activity instance and returns the injector later used to inject it.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
