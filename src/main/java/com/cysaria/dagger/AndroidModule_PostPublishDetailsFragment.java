/*
 * Declares an injector subcomponent for PostPublishDetailsFragment whose Factory is bound as the
 * AndroidInjector.Factory, so dagger.android builds an injector per instance and injects that
 * instance through it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostPublishDetailsFragment {

    /**
     * Private constructor; the abstract class holds nothing beyond its binding declaration.
     */
    private AndroidModule_PostPublishDetailsFragment() {}

    /**
     * Binds PostPublishDetailsFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostPublishDetailsFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostPublishDetailsFragmentSubcomponent.Factory builder);

    public interface PostPublishDetailsFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
