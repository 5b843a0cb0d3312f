/*
 * Returns a new CustomUrlFragmentSubcomponentFactory on each get(), built from the held
 * AppComponent's component field rather than from the AppComponent itself.
 */
package com.cysaria;

import javax.inject.Provider;

public final class GalleryFactoryProvider implements Provider {
    public final AppComponent component;

    public GalleryFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        return new CustomUrlFragmentSubcomponentFactory(component.component);
    }
}
