/*
 * Declares the CreateSnapActivity injector types: the nested Factory builds a
 * CreateSnapActivitySubcomponent, which then injects the activity through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_CreateSnapActivity {
    /**
     * Private, so only code inside this class could extend it; as an abstract class it cannot be
     * instantiated.
     */
    private AndroidModule_CreateSnapActivity() {}

    /**
     * Binds CreateSnapActivitySubcomponent.Factory as the AndroidInjector.Factory for
     * CreateSnapActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(CreateSnapActivitySubcomponent.Factory builder);

    public interface CreateSnapActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
