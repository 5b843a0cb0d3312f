/*
 * Declares the HomeChildFragment injector types, implemented by HomeChildFragmentInjectorFactory
 * and HomeChildFragmentSubcomponentImpl.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_HomeChildFragment {

    private AndroidModule_HomeChildFragment() {}

    /**
     * Exposes the nested Factory as a generic AndroidInjector.Factory for HomeChildFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(HomeChildFragmentSubcomponent.Factory builder);

    public interface HomeChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
