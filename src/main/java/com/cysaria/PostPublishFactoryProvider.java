package com.cysaria;

import javax.inject.Provider;

/**
 * Every get() returns a fresh factory bound to component.appComponent.
 */
public final class PostPublishFactoryProvider implements Provider {
  public final AppComponentImpl component;

  public PostPublishFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostPublishSubcomponentFactory(component.appComponent);
  }
}
