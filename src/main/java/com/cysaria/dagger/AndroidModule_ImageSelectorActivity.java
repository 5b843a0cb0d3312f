package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ImageSelectorActivity {
    private AndroidModule_ImageSelectorActivity() {}

    /**
     * Binds ImageSelectorActivitySubcomponent.Factory as the AndroidInjectorFactory for
     * ImageSelectorActivity.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(ImageSelectorActivitySubcomponent.Factory builder);

    public interface ImageSelectorActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        /**
         * create receives the activity as Object and returns an injector for it.
         */
        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
