/*
 * Builds the injector for a NotificationsTabFragment: create checks the argument's type, then
 * returns a new NotificationsTabSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_NotificationsTabFragment;
import dagger.android.AndroidInjector;
import chats.ui.NotificationsTabFragment;

public final class NotificationsTabSubcomponentFactory implements AndroidModule_NotificationsTabFragment.NotificationsTabFragmentSubcomponent.Factory {
  public final AppComponent component;

  public NotificationsTabSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no subcomponent is created from bad input.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((NotificationsTabFragment) o).getClass();
    return new NotificationsTabSubcomponent(component);
  }
}
