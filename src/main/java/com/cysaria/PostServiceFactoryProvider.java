/*
 * Supplies, on each get call, a new SnapAlbumSubcomponentFactory built from the appComponent field
 * of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostServiceFactoryProvider implements Provider {
  public final AppComponent component;

  public PostServiceFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new SnapAlbumSubcomponentFactory(component.appComponent);
  }
}
