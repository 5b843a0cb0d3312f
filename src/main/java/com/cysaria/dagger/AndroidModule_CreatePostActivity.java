package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_CreatePostActivity {
    private AndroidModule_CreatePostActivity() {}

    /**
     * Binds CreatePostActivitySubcomponent.Factory as the AndroidInjectorFactory for
     * CreatePostActivity.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(CreatePostActivitySubcomponent.Factory builder);

    public interface CreatePostActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create receives the CreatePostActivity instance as a plain Object and returns its
         * injector.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
