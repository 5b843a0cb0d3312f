package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_CreateSnapActivity {
    private AndroidModule_CreateSnapActivity() {}

    /**
     * Binds CreateSnapActivitySubcomponent.Factory as the AndroidInjectorFactory for
     * CreateSnapActivity.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(CreateSnapActivitySubcomponent.Factory builder);

    public interface CreateSnapActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create accepts any Object; only implementations can check that it is a
         * CreateSnapActivity.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
