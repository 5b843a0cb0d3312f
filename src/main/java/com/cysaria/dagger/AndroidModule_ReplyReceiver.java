/*
 * Declares an injector subcomponent for ReplyBroadcastReceiver whose Factory is bound as the
 * AndroidInjector.Factory, so a receiver instance gets an injector from create and is then
 * injected.
 */
package com.cysaria.dagger;

import dagger.android.AndroidInjector;

public abstract class AndroidModule_ReplyReceiver {

    /**
     * Private, so the abstract class is only a holder for its binding method.
     */
    private AndroidModule_ReplyReceiver() {}

    /**
     * Binds ReplyBroadcastReceiverSubcomponent.Factory as the AndroidInjector.Factory used for ReplyBroadcastReceiver.
     */
    public abstract AndroidInjector.Factory bindAndroidInjectorFactory(ReplyBroadcastReceiverSubcomponent.Factory builder);

    public interface ReplyBroadcastReceiverSubcomponent extends AndroidInjector {
        @Override
        void inject(Object instance);

        interface Factory extends AndroidInjector.Factory {
            @Override
            AndroidInjector create(Object instance);
        }
    }
}
