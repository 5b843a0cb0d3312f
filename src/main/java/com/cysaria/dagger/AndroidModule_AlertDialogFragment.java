package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_AlertDialogFragment {

    /**
     * Private constructor; this class only hosts the binding and its nested types.
     */
    private AndroidModule_AlertDialogFragment() {}

    /**
     * Exposes AlertDialogFragmentSubcomponent.Factory as the generic AndroidInjectorFactory for
     * AlertDialogFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(AlertDialogFragmentSubcomponent.Factory builder);

    public interface AlertDialogFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
