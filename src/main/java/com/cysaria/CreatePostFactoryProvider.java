/*
 * Supplies, on each get call, a new CreatePostSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class CreatePostFactoryProvider implements Provider {
  public final AppComponent component;

  public CreatePostFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CreatePostSubcomponentFactory(component.appComponent);
  }
}
