package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ImageSelectorFragment {
    private AndroidModule_ImageSelectorFragment() {}

    /**
     * Binds ImageSelectorFragmentSubcomponent.Factory as the AndroidInjectorFactory for
     * ImageSelectorFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(ImageSelectorFragmentSubcomponent.Factory builder);

    /**
     * inject accepts any Object, so the implementation must cast.
     */
    public interface ImageSelectorFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
