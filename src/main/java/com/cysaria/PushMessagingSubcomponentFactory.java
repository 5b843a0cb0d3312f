/*
 * Builds the injector for a PushMessagingService: create checks the argument's type, then returns
 * a new PushMessagingSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.android.push.PushMessagingService;
import com.cysaria.dagger.AndroidModule_PushMessagingService;
import dagger.android.AndroidInjector;

public final class PushMessagingSubcomponentFactory implements AndroidModule_PushMessagingService.PushMessagingServiceSubcomponent.Factory {
  public final AppComponent component;

  public PushMessagingSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no subcomponent is made.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PushMessagingService) o).getClass();
    return new PushMessagingSubcomponent(component);
  }
}
