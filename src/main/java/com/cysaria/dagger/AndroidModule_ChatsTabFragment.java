/*
 * Declares the ChatsTabFragment injector types: a Factory that creates a
 * ChatsTabFragmentSubcomponent, and the subcomponent's inject(Object), which fills the fragment.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ChatsTabFragment {
    private AndroidModule_ChatsTabFragment() {}

    /**
     * Binds ChatsTabFragmentSubcomponent.Factory as the AndroidInjector.Factory for
     * ChatsTabFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ChatsTabFragmentSubcomponent.Factory builder);

    public interface ChatsTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create(Object) receives the fragment instance and returns the injector to be used for
         * it.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
