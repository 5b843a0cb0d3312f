/*
 * Injects a ReplyBroadcastReceiver with a single field: chat logic taken from the component's
 * chatLogic provider and passed through LogicModule's provideChatLogic along with logicModule.
 */
package com.cysaria;

import com.cysaria.android.receiver.ReplyBroadcastReceiver;
import com.cysaria.dagger.AndroidModule_ReplyReceiver;
import com.cysaria.dagger.LogicModule_ProvideChatLogicFactory;
import com.cysaria.domain.logic.impl.ChatLogicImpl;

public final class ReplyReceiverSubcomponentImpl implements AndroidModule_ReplyReceiver.ReplyBroadcastReceiverSubcomponent {
    public final AppComponent component;

    public ReplyReceiverSubcomponentImpl(AppComponent component) {
        this.component = component;
    }

    @Override
    public void inject(Object instance) {
        ReplyBroadcastReceiver receiver = (ReplyBroadcastReceiver) instance;
        // Unlike the activity and fragment subcomponents, this one gives the receiver no injector
        // map, analytics or event bus.
        ChatLogicImpl logic = component.chatLogic.get();
        receiver.logic = LogicModule_ProvideChatLogicFactory.provideChatLogic(component.logicModule, logic);
    }
}
