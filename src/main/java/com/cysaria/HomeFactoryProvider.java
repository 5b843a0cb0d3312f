/*
 * Hands out a new FeedChildFragmentSubcomponentFactory on each get() call, built from the
 * AppComponent's component field.
 */
package com.cysaria;

import javax.inject.Provider;

public final class HomeFactoryProvider implements Provider {
    public final AppComponent component;

    public HomeFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        return new FeedChildFragmentSubcomponentFactory(component.component);
    }
}
