/*
 * Builds the injector for a ChatsTabFragment: create checks the argument's type, then returns a
 * new ChatsTabSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ChatsTabFragment;
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment;
import dagger.android.AndroidInjector;

public final class ChatsTabSubcomponentFactory implements AndroidModule_ChatsTabFragment.ChatsTabFragmentSubcomponent.Factory {
  public final AppComponent component;

  public ChatsTabSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no subcomponent is built for bad input.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((ChatsTabFragment) o).getClass();
    return new ChatsTabSubcomponent(component);
  }
}
