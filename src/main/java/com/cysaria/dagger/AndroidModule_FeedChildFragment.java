/*
 * Declares the FeedChildFragment injector types: a Factory whose create(Object) returns a
 * FeedChildFragmentSubcomponent, which fills the fragment through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_FeedChildFragment {

    private AndroidModule_FeedChildFragment() {}

    /**
     * Binds FeedChildFragmentSubcomponent.Factory, the type HomeFactoryProvider supplies, as an
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(FeedChildFragmentSubcomponent.Factory builder);

    public interface FeedChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * Implementations receive the fragment in create and return an AndroidInjector for it, as
         * HomeChildFragmentInjectorFactory does for its own fragment.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
