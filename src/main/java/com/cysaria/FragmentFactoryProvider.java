/*
 * Supplies a new ReplyReceiverSubcomponentFactory on every get() call, built from the held
 * AppComponent's component field, and caches nothing.
 */
package com.cysaria;

import javax.inject.Provider;

public final class FragmentFactoryProvider implements Provider {
    public final AppComponent component;

    public FragmentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        return new ReplyReceiverSubcomponentFactory(component.component);
    }
}
