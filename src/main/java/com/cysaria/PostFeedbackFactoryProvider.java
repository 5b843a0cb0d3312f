package com.cysaria;

import di.Supplier;

public final class PostFeedbackFactoryProvider implements Supplier {
  public final AppComponentImpl component;

  public PostFeedbackFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostFeedbackSubcomponentFactory(component.appComponent);
  }
}
