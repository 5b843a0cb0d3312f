package com.cysaria;

import di.Supplier;

/**
 * get() returns a new factory on component.appComponent each time.
 */
public final class PushFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PushFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CustomUrlSubcomponentFactory(component.appComponent);
  }
}
