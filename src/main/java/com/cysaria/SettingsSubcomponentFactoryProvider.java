/*
 * A Provider whose get builds a new ThemeSettingsActivityInjectorFactory on every call, from the
 * component field of the held AppComponent.
 */
package com.cysaria;

public final class SettingsSubcomponentFactoryProvider implements javax.inject.Provider {

    public final AppComponent component;

    public SettingsSubcomponentFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;

    }

    @Override
    public Object get() {
        return new ThemeSettingsActivityInjectorFactory(component.component);
    }
}
