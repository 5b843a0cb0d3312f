/*
 * Supplies, on each get call, a new GalleryActivityInjectorFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class ChatsFactoryProvider implements Provider {
  public final AppComponent component;

  public ChatsFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new GalleryActivityInjectorFactory(component.appComponent);
  }
}
