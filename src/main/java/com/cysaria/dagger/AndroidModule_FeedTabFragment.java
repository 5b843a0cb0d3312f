package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_FeedTabFragment {

    private AndroidModule_FeedTabFragment() {}

    /**
     * Binds FeedTabFragmentSubcomponent.Factory as the AndroidInjectorFactory for the feed tab.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(FeedTabFragmentSubcomponent.Factory builder);

    public interface FeedTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create accepts any Object; any type check is left to implementations.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
