/*
 * Builds the injector for a ChatActivity: create checks the argument's type, then returns a new
 * ChatActivitySubcomponentImpl that shares the stored component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ChatActivity;
import com.cysaria.v3.ui.activity.ChatActivity;
import dagger.android.AndroidInjector;

public final class ChatActivitySubcomponentFactory implements AndroidModule_ChatActivity.ChatActivitySubcomponent.Factory {
  public final AppComponent component;

  public ChatActivitySubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so a bad argument never yields an injector.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((ChatActivity) o).getClass();
    return new ChatActivitySubcomponentImpl(component);
  }
}
