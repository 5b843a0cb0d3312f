package com.cysaria;

import di.Supplier;

/**
 * get() returns a separate factory on component.appComponent each time.
 */
public final class ChatsFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public ChatsFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new GalleryActivityInjectorFactory(component.appComponent);
  }
}
