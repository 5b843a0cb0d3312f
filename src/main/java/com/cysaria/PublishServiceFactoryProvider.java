/*
 * Supplies, on each get call, a new PublishServiceSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PublishServiceFactoryProvider implements Provider {
  public final AppComponent component;

  public PublishServiceFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PublishServiceSubcomponentFactory(component.appComponent);
  }
}
