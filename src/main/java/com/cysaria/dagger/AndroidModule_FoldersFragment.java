/*
 * Declares the FoldersFragment injector types: a Factory that creates a
 * FoldersFragmentSubcomponent, whose inject(Object) fills the fragment.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_FoldersFragment {
    private AndroidModule_FoldersFragment() {}

    /**
     * Binds FoldersFragmentSubcomponent.Factory as the AndroidInjector.Factory for FoldersFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(FoldersFragmentSubcomponent.Factory builder);

    public interface FoldersFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create(Object) receives the FoldersFragment to inject and returns the AndroidInjector
         * for it; the Object parameter leaves type checking to implementations.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
