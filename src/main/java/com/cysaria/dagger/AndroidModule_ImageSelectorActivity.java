/*
 * Declares the ImageSelectorActivity injector types: the nested Factory's create(Object) returns
 * an ImageSelectorActivitySubcomponent that injects the activity.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ImageSelectorActivity {
    /**
     * Private, so the class cannot be extended from outside; being abstract, it also cannot be
     * instantiated.
     */
    private AndroidModule_ImageSelectorActivity() {}

    /**
     * Binds ImageSelectorActivitySubcomponent.Factory as the AndroidInjector.Factory for
     * ImageSelectorActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ImageSelectorActivitySubcomponent.Factory builder);

    public interface ImageSelectorActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
