package com.cysaria;

import di.Supplier;

/**
 * Every get() yields a new factory bound to component.appComponent.
 */
public final class ChatsTabFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public ChatsTabFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new CreateSnapSubcomponentFactory(component.appComponent);
  }
}
