/*
 * Declares how ChatActivity gets its injector: the nested Factory's create(Object) returns a
 * ChatActivitySubcomponent, whose inject(Object) then fills the activity's fields.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ChatActivity {

    /**
     * Blocks instantiation and outside subclassing; the class only carries declarations.
     */
    private AndroidModule_ChatActivity() {}

    /**
     * Binds ChatActivitySubcomponent.Factory as the AndroidInjector.Factory used for ChatActivity.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ChatActivitySubcomponent.Factory builder);

    public interface ChatActivitySubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
