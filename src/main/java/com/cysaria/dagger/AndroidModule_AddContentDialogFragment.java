package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_AddContentDialogFragment {

    /**
     * With a private constructor and no subclass here, this holder is never instantiated and only
     * carries declarations.
     */
    private AndroidModule_AddContentDialogFragment() {}

    /**
     * Binds the nested Factory as the AndroidInjectorFactory for
     * AddContentBottomSheetDialogFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(AddContentBottomSheetDialogFragmentSubcomponent.Factory builder);

    public interface AddContentBottomSheetDialogFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
