/*
 * Builds the injector for a PostBlockedFragment: create checks the argument's type, then returns a
 * new PostBlockedSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostBlockedFragment;
import com.cysaria.v3.ui.post.error.PostBlockedFragment;
import dagger.android.AndroidInjector;

public final class PostBlockedSubcomponentFactory implements AndroidModule_PostBlockedFragment.PostBlockedFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostBlockedSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, stopping bad input early.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PostBlockedFragment) o).getClass();
    return new PostBlockedSubcomponent(component);
  }
}
