/*
 * Declares an injector subcomponent for PostPublishProgressFragment and binds its Factory as an
 * AndroidInjector.Factory; injection first calls create with the instance, then inject on the
 * injector it returns.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostPublishProgressFragment {

    private AndroidModule_PostPublishProgressFragment() {}

    /**
     * Binds PostPublishProgressFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostPublishProgressFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostPublishProgressFragmentSubcomponent.Factory builder);

    public interface PostPublishProgressFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * The Factory's create takes the very instance that is afterwards passed to inject.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
