package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_FeedChildFragment {

    private AndroidModule_FeedChildFragment() {}

    /**
     * Binds FeedChildFragmentSubcomponent.Factory, the type HomeFactoryProvider supplies, as an
     * AndroidInjectorFactory.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(FeedChildFragmentSubcomponent.Factory builder);

    /**
     * inject is untyped, so implementations must cast the target.
     */
    public interface FeedChildFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
