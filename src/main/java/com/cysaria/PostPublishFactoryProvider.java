/*
 * Supplies, on each get call, a new AlertDialogSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostPublishFactoryProvider implements Provider {
  public final AppComponent component;

  public PostPublishFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new AlertDialogSubcomponentFactory(component.appComponent);
  }
}
