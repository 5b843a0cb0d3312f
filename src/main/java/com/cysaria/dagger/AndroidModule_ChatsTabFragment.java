package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ChatsTabFragment {
    private AndroidModule_ChatsTabFragment() {}

    /**
     * Binds ChatsTabFragmentSubcomponent.Factory as the AndroidInjectorFactory for
     * ChatsTabFragment.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(ChatsTabFragmentSubcomponent.Factory builder);

    /**
     * Untyped inject, so any check that the target is a ChatsTabFragment belongs to the
     * implementation.
     */
    public interface ChatsTabFragmentSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
