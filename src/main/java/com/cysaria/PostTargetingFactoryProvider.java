package com.cysaria;

import di.Supplier;

/**
 * A new factory on every get(), bound to component.appComponent.
 */
public final class PostTargetingFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PostTargetingFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostTargetingSubcomponentFactory(component.appComponent);
  }
}
