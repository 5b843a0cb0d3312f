/*
 * Injects a PushMessagingService with a single dependency, its notification manager.
 */
package com.cysaria;

import com.cysaria.android.push.PushMessagingService;
import com.cysaria.android.push.PushNotificationManager;
import com.cysaria.dagger.AndroidModule_PushMessagingService;

public final class PushMessagingSubcomponent implements AndroidModule_PushMessagingService.PushMessagingServiceSubcomponent {
  public final AppComponent component;

  public PushMessagingSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast fails with ClassCastException for any other service, and the provider's result must
   * itself be a PushNotificationManager or that cast fails too.
   */
  @Override
  public final void inject(Object o) {
    ((PushMessagingService) o).pushNotificationManager = (PushNotificationManager) component.pushNotificationBuilderProvider.get();
  }
}
