/*
 * Declares the feed tab's injector types: FeedTabFragmentSubcomponent injects a fragment, and its
 * nested Factory creates that subcomponent from the target.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_FeedTabFragment {

    private AndroidModule_FeedTabFragment() {}

    /**
     * Binds FeedTabFragmentSubcomponent.Factory as the AndroidInjector.Factory for the feed tab.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(FeedTabFragmentSubcomponent.Factory builder);

    /**
     * Overrides inject with the same untyped Object parameter, so callers get no compile-time
     * check of the target type.
     */
    public interface FeedTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
