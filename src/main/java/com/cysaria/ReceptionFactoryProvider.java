/*
 * Supplies, on each get call, a new StartupSubcomponentFactory built from the appComponent field
 * of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class ReceptionFactoryProvider implements Provider {
  public final AppComponent component;

  public ReceptionFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new StartupSubcomponentFactory(component.appComponent);
  }
}
