package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_FoldersFragment {
    private AndroidModule_FoldersFragment() {}

    /**
     * Binds FoldersFragmentSubcomponent.Factory as the AndroidInjectorFactory for FoldersFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(FoldersFragmentSubcomponent.Factory builder);

    /**
     * inject takes Object; casting to FoldersFragment is the implementation's job.
     */
    public interface FoldersFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
