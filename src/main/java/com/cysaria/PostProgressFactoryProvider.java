package com.cysaria;

import di.Supplier;

/**
 * get() creates a new factory bound to component.appComponent each time.
 */
public final class PostProgressFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PostProgressFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new AddContentSubcomponentFactory(component.appComponent);
  }
}
