package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_HomeTabFragment {

    private AndroidModule_HomeTabFragment() {}

    /**
     * Binds HomeTabFragmentSubcomponent.Factory as the AndroidInjectorFactory for the home tab.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(HomeTabFragmentSubcomponent.Factory builder);

    /**
     * Untyped inject, so target checks belong to the implementation.
     */
    public interface HomeTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
