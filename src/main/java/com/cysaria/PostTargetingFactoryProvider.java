package com.cysaria;

import javax.inject.Provider;

/**
 * A new factory on every get(), bound to component.appComponent.
 */
public final class PostTargetingFactoryProvider implements Provider {
  public final AppComponentImpl component;

  public PostTargetingFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostTargetingSubcomponentFactory(component.appComponent);
  }
}
