/*
 * Declares an injector subcomponent for PostBlockedFragment whose Factory is bound as the general
 * AndroidInjector.Factory; dagger.android calls create with the instance, then inject on the
 * returned injector.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostBlockedFragment {

    private AndroidModule_PostBlockedFragment() {}

    /**
     * Binds PostBlockedFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostBlockedFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostBlockedFragmentSubcomponent.Factory builder);

    /**
     * Extends the raw AndroidInjector, so inject takes any Object rather than a typed target.
     */
    public interface PostBlockedFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
