package com.cysaria;

import javax.inject.Provider;

/**
 * get() returns a new factory built on component.appComponent on every call.
 */
public final class PostSubcomponentFactoryProvider implements Provider {
  public final AppComponentImpl component;

  public PostSubcomponentFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new SnapCommentSubcomponentFactory(component.appComponent);
  }
}
