/*
 * Supplies, on each get call, a new CustomUrlSubcomponentFactory built from the appComponent field
 * of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PushFactoryProvider implements Provider {
  public final AppComponent component;

  public PushFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CustomUrlSubcomponentFactory(component.appComponent);
  }
}
