package com.cysaria;

import javax.inject.Provider;

public final class PostFeedbackFactoryProvider implements Provider {
  public final AppComponentImpl component;

  public PostFeedbackFactoryProvider(AppComponentImpl component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    return new PostFeedbackSubcomponentFactory(component.appComponent);
  }
}
