/*
 * Declares an injector subcomponent for PostTargetingFragment; its Factory is bound as the
 * AndroidInjector.Factory through which an injector is created per instance and then inject is
 * called.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostTargetingFragment {

    private AndroidModule_PostTargetingFragment() {}

    /**
     * Binds PostTargetingFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostTargetingFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostTargetingFragmentSubcomponent.Factory builder);

    /**
     * Built on the raw AndroidInjector, so inject accepts an Object rather than a typed fragment.
     */
    public interface PostTargetingFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
