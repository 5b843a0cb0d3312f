package com.cysaria;

import di.Supplier;

/**
 * Each get() call builds a new factory on component.appComponent.
 */
public final class ChatActivityFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public ChatActivityFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new ChatActivitySubcomponentFactory(component.appComponent);
  }
}
