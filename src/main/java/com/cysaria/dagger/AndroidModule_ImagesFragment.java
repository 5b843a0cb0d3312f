package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ImagesFragment {
    private AndroidModule_ImagesFragment() {}

    /**
     * Binds ImagesFragmentSubcomponent.Factory as the AndroidInjectorFactory for ImagesFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(ImagesFragmentSubcomponent.Factory builder);

    /**
     * inject takes Object; type checks happen in the implementation.
     */
    public interface ImagesFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
