/*
 * Supplies, on each get call, a new ChatActivitySubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class ChatActivityFactoryProvider implements Provider {
  public final AppComponent component;

  public ChatActivityFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ChatActivitySubcomponentFactory(component.appComponent);
  }
}
