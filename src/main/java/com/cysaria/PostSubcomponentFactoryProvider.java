/*
 * Supplies, on each get call, a new SnapCommentSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostSubcomponentFactoryProvider implements Provider {
  public final AppComponent component;

  public PostSubcomponentFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new SnapCommentSubcomponentFactory(component.appComponent);
  }
}
