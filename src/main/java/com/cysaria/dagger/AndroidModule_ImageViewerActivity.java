package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ImageViewerActivity {
    private AndroidModule_ImageViewerActivity() {}

    /**
     * Despite the ImageViewer name, this binds the GalleryActivity factory implemented by
     * GalleryActivityInjectorFactory.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(GalleryActivitySubcomponent.Factory builder);

    /**
     * GalleryActivitySubcomponentImpl casts the Object target to GalleryActivity.
     */
    public interface GalleryActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
