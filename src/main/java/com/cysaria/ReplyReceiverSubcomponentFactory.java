/*
 * Creates injectors for ReplyBroadcastReceiver: a null or wrongly typed receiver fails at the cast
 * and getClass, and otherwise a new ReplyReceiverSubcomponentImpl is returned over the same
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.android.receiver.ReplyBroadcastReceiver;
import com.cysaria.dagger.AndroidModule_ReplyReceiver;

public final class ReplyReceiverSubcomponentFactory implements AndroidModule_ReplyReceiver.ReplyBroadcastReceiverSubcomponent.Factory {
    public final AppComponent component;

    public ReplyReceiverSubcomponentFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public dagger.android.AndroidInjector create(Object instance) {
        ((ReplyBroadcastReceiver) instance).getClass();
        return new ReplyReceiverSubcomponentImpl(component);
    }
}
