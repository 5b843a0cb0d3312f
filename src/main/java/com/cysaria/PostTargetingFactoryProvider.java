/*
 * Supplies, on each get call, a new PostTargetingSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostTargetingFactoryProvider implements Provider {
  public final AppComponent component;

  public PostTargetingFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostTargetingSubcomponentFactory(component.appComponent);
  }
}
