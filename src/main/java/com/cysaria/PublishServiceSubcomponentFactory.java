/*
 * Builds the injector for a PublishForegroundService: create checks the argument's type, then
 * returns a new PublishServiceSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.android.PublishForegroundService;
import com.cysaria.dagger.AndroidModule_PostPublishService;
import dagger.android.AndroidInjector;

public final class PublishServiceSubcomponentFactory implements AndroidModule_PostPublishService.PublishForegroundServiceSubcomponent.Factory {
  public final AppComponent component;

  public PublishServiceSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no subcomponent is built.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PublishForegroundService) o).getClass();
    return new PublishServiceSubcomponent(component);
  }
}
