package com.cysaria;

import di.Supplier;

/**
 * get() creates a fresh factory from component.appComponent on every call.
 */
public final class CreatePostFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public CreatePostFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CreatePostSubcomponentFactory(component.appComponent);
  }
}
