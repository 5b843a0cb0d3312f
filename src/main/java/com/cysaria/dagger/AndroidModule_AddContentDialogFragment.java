/*
 * Declares the injector types for AddContentBottomSheetDialogFragment: a subcomponent whose
 * inject(Object) fills the fragment, and a nested Factory whose create(Object) produces that
 * subcomponent.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_AddContentDialogFragment {

    /**
     * Private, so no outside class can instantiate or extend this holder.
     */
    private AndroidModule_AddContentDialogFragment() {}

    /**
     * Binds the nested Factory as the AndroidInjector.Factory for
     * AddContentBottomSheetDialogFragment.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(AddContentBottomSheetDialogFragmentSubcomponent.Factory builder);

    public interface AddContentBottomSheetDialogFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
