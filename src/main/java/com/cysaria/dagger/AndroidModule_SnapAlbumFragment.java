/*
 * Declares an injector subcomponent for SnapPickAlbumFragment and binds its Factory as the
 * AndroidInjector.Factory, so dagger.android creates an injector for the fragment and then injects
 * it.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_SnapAlbumFragment {

    private AndroidModule_SnapAlbumFragment() {}

    /**
     * Binds SnapPickAlbumFragmentSubcomponent.Factory as the AndroidInjector.Factory used for SnapPickAlbumFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(SnapPickAlbumFragmentSubcomponent.Factory builder);

    public interface SnapPickAlbumFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create receives the fragment to be injected and returns the injector that inject is then
         * called on.
         */
        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
