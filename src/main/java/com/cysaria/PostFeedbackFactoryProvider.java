/*
 * Supplies, on each get call, a new PostFeedbackSubcomponentFactory built from the appComponent
 * field of the stored component.
 */
package com.cysaria;

import javax.inject.Provider;

public final class PostFeedbackFactoryProvider implements Provider {
  public final AppComponent component;

  public PostFeedbackFactoryProvider(AppComponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostFeedbackSubcomponentFactory(component.appComponent);
  }
}
