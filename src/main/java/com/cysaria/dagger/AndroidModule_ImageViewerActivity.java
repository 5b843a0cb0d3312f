/*
 * Declares the GalleryActivity injector types, implemented by GalleryActivityInjectorFactory and
 * GalleryActivitySubcomponentImpl.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ImageViewerActivity {
    private AndroidModule_ImageViewerActivity() {}

    /**
     * Exposes GalleryActivitySubcomponent.Factory as a plain AndroidInjector.Factory for
     * GalleryActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(GalleryActivitySubcomponent.Factory builder);

    public interface GalleryActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
