/*
 * Builds the injector for a PostTargetingFragment: create checks the argument's type, then returns
 * a new PostTargetingSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostTargetingFragment;
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment;
import dagger.android.AndroidInjector;

public final class PostTargetingSubcomponentFactory implements AndroidModule_PostTargetingFragment.PostTargetingFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostTargetingSubcomponentFactory(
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
    ((PostTargetingFragment) o).getClass();
    return new PostTargetingSubcomponent(component);
  }
}
