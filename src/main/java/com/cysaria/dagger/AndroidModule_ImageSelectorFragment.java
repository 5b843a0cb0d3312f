/*
 * Declares the ImageSelectorFragment injector types: a Factory that creates an
 * ImageSelectorFragmentSubcomponent, which fills the fragment through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ImageSelectorFragment {
    private AndroidModule_ImageSelectorFragment() {}

    /**
     * Binds ImageSelectorFragmentSubcomponent.Factory as the AndroidInjector.Factory for
     * ImageSelectorFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ImageSelectorFragmentSubcomponent.Factory builder);

    /**
     * A separate type from ImageSelectorActivitySubcomponent, so the fragment has an injector of
     * its own.
     */
    public interface ImageSelectorFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
