/*
 * Supplies, on each get call, a new PostPublishDetailsSubcomponentFactory built from the
 * appComponent field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostPublishDetailsFactoryProvider implements Provider {
  public final AppComponent component;

  public PostPublishDetailsFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostPublishDetailsSubcomponentFactory(component.appComponent);
  }
}
