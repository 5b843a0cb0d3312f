/*
 * Declares an injector subcomponent for SnapAddCommentFragment whose Factory is bound as the
 * AndroidInjector.Factory; each instance gets an injector from create and is then passed to
 * inject.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_SnapCommentFragment {

    /**
     * Private, keeping the class uninstantiated; it exists only for the binding method.
     */
    private AndroidModule_SnapCommentFragment() {}

    /**
     * Binds SnapAddCommentFragmentSubcomponent.Factory as the AndroidInjector.Factory used for SnapAddCommentFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(SnapAddCommentFragmentSubcomponent.Factory builder);

    public interface SnapAddCommentFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
