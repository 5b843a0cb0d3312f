/*
 * Declares an injector subcomponent for SearchFragment; its Factory is bound as the
 * AndroidInjector.Factory, whose create builds the injector that then injects the fragment.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_SearchFragment {

    /**
     * Private constructor; nothing instantiates this class, which only declares the binding.
     */
    private AndroidModule_SearchFragment() {}

    /**
     * Binds SearchFragmentSubcomponent.Factory as the AndroidInjector.Factory used for SearchFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(SearchFragmentSubcomponent.Factory builder);

    public interface SearchFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
