package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_CustomUrlFragment {
    private AndroidModule_CustomUrlFragment() {}

    /**
     * Binds CustomUrlFragmentSubcomponent.Factory, the type GalleryFactoryProvider supplies, as an
     * AndroidInjectorFactory.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(CustomUrlFragmentSubcomponent.Factory builder);

    public interface CustomUrlFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create takes the fragment as Object and returns an injector for it.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
