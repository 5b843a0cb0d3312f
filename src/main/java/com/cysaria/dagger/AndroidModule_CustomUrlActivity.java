/*
 * Declares the CustomUrlActivity injector types: a Factory returning a
 * CustomUrlActivitySubcomponent, whose inject(Object) fills the activity.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_CustomUrlActivity {
    private AndroidModule_CustomUrlActivity() {}

    /**
     * Binds CustomUrlActivitySubcomponent.Factory as the AndroidInjector.Factory for
     * CustomUrlActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(CustomUrlActivitySubcomponent.Factory builder);

    /**
     * inject(Object) takes an untyped target, so implementations cast it, as
     * GalleryActivitySubcomponentImpl does for its own activity.
     */
    public interface CustomUrlActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
