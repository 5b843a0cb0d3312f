/*
 * Creates the injector for a ThemeSettingsActivity: create() casts and null-checks the target,
 * then returns a new ThemeSettingsActivitySubcomponentImpl that shares this factory's
 * AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ThemeSettingsActivity;
import com.cysaria.v3.settings.ThemeSettingsActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ThemeSettingsActivityInjectorFactory implements AndroidModule_ThemeSettingsActivity.ThemeSettingsActivitySubcomponent.Factory {
   public final AppComponent component;

   public ThemeSettingsActivityInjectorFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object activity) {
      // A null target throws NullPointerException and a target of any other class throws
      // ClassCastException, both before a subcomponent is built.
      Objects.requireNonNull((ThemeSettingsActivity) activity);
      return new ThemeSettingsActivitySubcomponentImpl(this.component);
   }
}
