/*
 * Supplies, on each get call, a new CreateSnapSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class ChatsTabFactoryProvider implements Provider {
  public final AppComponent component;

  public ChatsTabFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CreateSnapSubcomponentFactory(component.appComponent);
  }
}
