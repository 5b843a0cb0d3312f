/*
 * Declares the ImagesFragment injector types: a Factory that creates an
 * ImagesFragmentSubcomponent, whose inject(Object) fills the fragment's fields.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ImagesFragment {
    private AndroidModule_ImagesFragment() {}

    /**
     * Binds ImagesFragmentSubcomponent.Factory as the AndroidInjector.Factory for ImagesFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ImagesFragmentSubcomponent.Factory builder);

    public interface ImagesFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create(Object) takes the ImagesFragment being injected and returns its AndroidInjector;
         * the untyped parameter leaves checks to implementations.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
