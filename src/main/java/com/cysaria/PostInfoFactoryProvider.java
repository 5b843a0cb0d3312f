/*
 * Supplies, on each get call, a new PostInfoSubcomponentFactory built from the appComponent field
 * of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostInfoFactoryProvider implements Provider {
  public final AppComponent component;

  public PostInfoFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostInfoSubcomponentFactory(component.appComponent);
  }
}
