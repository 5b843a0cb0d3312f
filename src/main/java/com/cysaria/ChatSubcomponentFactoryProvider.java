/*
 * A Provider whose get builds a new ChatsTabSubcomponentFactory on every call, passing the
 * component field of the held AppComponent.
 */
package com.cysaria;

public final class ChatSubcomponentFactoryProvider implements javax.inject.Provider {

    public final AppComponent component;

    public ChatSubcomponentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override
    public Object get() {
        return new ChatsTabSubcomponentFactory(component.component);
    }
}
