package com.cysaria;

import di.Supplier;

/**
 * get() builds a new factory on component.appComponent per call.
 */
public final class PublishServiceFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PublishServiceFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PublishServiceSubcomponentFactory(component.appComponent);
  }
}
