/*
 * Declares an injector subcomponent for PostBodyFragment and binds its Factory as an
 * AndroidInjector.Factory, the two-step route where create builds an injector and inject fills the
 * instance.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostBodyFragment {

    private AndroidModule_PostBodyFragment() {}

    /**
     * Binds PostBodyFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostBodyFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostBodyFragmentSubcomponent.Factory builder);

    public interface PostBodyFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create receives the instance to be injected and returns the injector that inject is then
         * called on.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
