/*
 * Declares the CreatePostActivity injector types: a Factory producing a
 * CreatePostActivitySubcomponent, whose inject(Object) fills the activity's fields.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_CreatePostActivity {
    private AndroidModule_CreatePostActivity() {}

    /**
     * Binds CreatePostActivitySubcomponent.Factory as the AndroidInjector.Factory for
     * CreatePostActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(CreatePostActivitySubcomponent.Factory builder);

    /**
     * Both inject and create accept Object, so any type checking falls to the implementing
     * classes.
     */
    public interface CreatePostActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
