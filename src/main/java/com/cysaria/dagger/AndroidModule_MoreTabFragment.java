package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_MoreTabFragment {

    private AndroidModule_MoreTabFragment() {}

    /**
     * Binds MoreTabFragmentSubcomponent.Factory as the AndroidInjectorFactory for MoreTabFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(MoreTabFragmentSubcomponent.Factory builder);

    /**
     * Untyped inject, so implementations must cast the target themselves.
     */
    public interface MoreTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
