package com.cysaria;

import di.Supplier;

/**
 * get() returns a new factory built on component.appComponent on every call.
 */
public final class PostSubcomponentFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PostSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new SnapCommentSubcomponentFactory(component.appComponent);
  }
}
