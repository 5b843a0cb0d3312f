package com.cysaria;

import providers.ObjectSupplier;

public final class GalleryFactoryProvider implements ObjectSupplier {
    public final AppComponent component;

    public GalleryFactoryProvider(AppComponent component) {
        this.component = component;
    }

    /**
     * Each call builds a new CustomUrlFragmentSubcomponentFactory from the component's component
     * field.
     */
    @Override public final Object get() {
        return new CustomUrlFragmentSubcomponentFactory(component.component);
    }
}
