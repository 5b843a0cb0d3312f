/*
 * Declares an injector subcomponent for PostInfoFragment and binds its Factory as the
 * AndroidInjector.Factory, used by calling create with the instance and then inject.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_PostInfoFragment {

    private AndroidModule_PostInfoFragment() {}

    /**
     * Binds PostInfoFragmentSubcomponent.Factory as the AndroidInjector.Factory used for PostInfoFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(PostInfoFragmentSubcomponent.Factory builder);

    /**
     * Raw AndroidInjector type, hence inject and create work on Object instead of a typed
     * fragment.
     */
    public interface PostInfoFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
