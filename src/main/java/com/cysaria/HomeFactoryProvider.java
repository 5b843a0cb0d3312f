package com.cysaria;

import providers.ObjectSupplier;

public final class HomeFactoryProvider implements ObjectSupplier {
    public final AppComponent component;

    public HomeFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call builds a new FeedChildFragmentSubcomponentFactory from the component's component
     * field.
     */
    @Override public final Object get() {
        return new FeedChildFragmentSubcomponentFactory(component.component);
    }
}
