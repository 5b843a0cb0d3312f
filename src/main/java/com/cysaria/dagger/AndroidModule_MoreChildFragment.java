package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_MoreChildFragment {

    private AndroidModule_MoreChildFragment() {}

    /**
     * Binds MoreChildFragmentSubcomponent.Factory as the AndroidInjectorFactory for
     * MoreChildFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(MoreChildFragmentSubcomponent.Factory builder);

    public interface MoreChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create takes the fragment as a plain Object and returns its injector.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
