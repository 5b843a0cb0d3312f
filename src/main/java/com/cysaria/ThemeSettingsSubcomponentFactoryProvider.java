/*
 * A Provider whose get builds a new ThemeSettingsActivityInjectorFactory on every call, from the
 * component field of the held AppComponent; SettingsSubcomponentFactoryProvider returns the same
 * type.
 */
package com.cysaria;

public final class ThemeSettingsSubcomponentFactoryProvider implements javax.inject.Provider {

    public final AppComponent component;

    public ThemeSettingsSubcomponentFactoryProvider(AppComponent appComponent) {
        this.component = appComponent;

    }

    @Override
    public Object get() {
        return new ThemeSettingsActivityInjectorFactory(component.component);
    }
}
