/*
 * Supplies, on each get call, a new AddContentSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostProgressFactoryProvider implements Provider {
  public final AppComponent component;

  public PostProgressFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new AddContentSubcomponentFactory(component.appComponent);
  }
}
