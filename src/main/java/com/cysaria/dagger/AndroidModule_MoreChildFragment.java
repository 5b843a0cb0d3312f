/*
 * Declares the MoreChildFragment injector types: a Factory that creates a
 * MoreChildFragmentSubcomponent, which then fills the fragment through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_MoreChildFragment {

    /**
     * Private, so no outside class can extend or instantiate this declaration holder.
     */
    private AndroidModule_MoreChildFragment() {}

    /**
     * Binds MoreChildFragmentSubcomponent.Factory as the AndroidInjector.Factory for
     * MoreChildFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(MoreChildFragmentSubcomponent.Factory builder);

    public interface MoreChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
