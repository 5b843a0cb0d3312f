/*
 * Declares the CustomUrlFragment injector types: a CustomUrlFragmentSubcomponent that injects one
 * fragment, and a Factory that creates it from the fragment instance.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_CustomUrlFragment {
    /**
     * Keeps outside code from extending or instantiating this declaration holder.
     */
    private AndroidModule_CustomUrlFragment() {}

    /**
     * Binds CustomUrlFragmentSubcomponent.Factory, the type GalleryFactoryProvider supplies, as an
     * AndroidInjector.Factory.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(CustomUrlFragmentSubcomponent.Factory builder);

    public interface CustomUrlFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
