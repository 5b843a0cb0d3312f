/*
 * Defines the AlertDialogFragment injector pair: a Factory creates an
 * AlertDialogFragmentSubcomponent for one dialog, and that subcomponent then injects the dialog
 * through inject(Object).
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_AlertDialogFragment {

    private AndroidModule_AlertDialogFragment() {}

    /**
     * Exposes AlertDialogFragmentSubcomponent.Factory as the generic AndroidInjector.Factory for
     * AlertDialogFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(AlertDialogFragmentSubcomponent.Factory builder);

    /**
     * Takes Object rather than the dialog type, so implementations must cast the instance
     * themselves.
     */
    public interface AlertDialogFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
