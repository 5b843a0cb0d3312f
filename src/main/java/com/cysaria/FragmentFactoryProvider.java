package com.cysaria;

import providers.ObjectSupplier;

public final class FragmentFactoryProvider implements ObjectSupplier {
    public final AppComponent component;

    public FragmentFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call builds a new ReplyReceiverSubcomponentFactory from the component's component
     * field.
     */
    @Override public final Object get() {
        return new ReplyReceiverSubcomponentFactory(component.component);
    }
}
