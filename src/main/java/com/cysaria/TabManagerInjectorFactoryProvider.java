/*
 * Supplies a new TabManagerActivityInjectorFactory on each get(), passing it the AppComponent's
 * component field rather than the held AppComponent.
 */
package com.cysaria;

import javax.inject.Provider;

public final class TabManagerInjectorFactoryProvider implements Provider {
    public final AppComponent component;

    public TabManagerInjectorFactoryProvider(AppComponent component) {
        this.component = component;
    }

    @Override public final Object get() {
        return new TabManagerActivityInjectorFactory(component.component);
    }
}
