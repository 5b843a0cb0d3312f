package com.cysaria;

import di.Supplier;

/**
 * A new factory on every get(), bound to component.appComponent.
 */
public final class ReceptionFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public ReceptionFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new StartupSubcomponentFactory(component.appComponent);
  }
}
