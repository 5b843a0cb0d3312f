package com.cysaria.dagger;

import injection.AndroidInjectorFactory;
import injection.AndroidInjector;

public abstract class AndroidModule_ChatActivity {

    private AndroidModule_ChatActivity() {}

    /**
     * Binds ChatActivitySubcomponent.Factory as the AndroidInjectorFactory used for ChatActivity.
     */
    public abstract AndroidInjectorFactory bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

    /**
     * inject takes Object, so type checks fall to the implementation.
     */
    public interface ChatActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjectorFactory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
