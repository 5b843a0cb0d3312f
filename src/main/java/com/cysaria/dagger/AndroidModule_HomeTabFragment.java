/*
 * Declares the home tab's injector types: a Factory that creates a HomeTabFragmentSubcomponent,
 * whose inject(Object) fills the fragment's fields.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_HomeTabFragment {

    private AndroidModule_HomeTabFragment() {}

    /**
     * Binds HomeTabFragmentSubcomponent.Factory as the AndroidInjector.Factory for the home tab.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(HomeTabFragmentSubcomponent.Factory builder);

    /**
     * inject accepts Object, so an implementation must cast the target to the home tab fragment
     * itself.
     */
    public interface HomeTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
