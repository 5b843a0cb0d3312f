/*
 * Declares the MoreTabFragment injector types: a Factory producing a MoreTabFragmentSubcomponent
 * that injects the fragment through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_MoreTabFragment {

    private AndroidModule_MoreTabFragment() {}

    /**
     * Binds MoreTabFragmentSubcomponent.Factory as the AndroidInjector.Factory for MoreTabFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(MoreTabFragmentSubcomponent.Factory builder);

    /**
     * Its inject takes Object, so implementations must cast the target to MoreTabFragment
     * themselves.
     */
    public interface MoreTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
