/*
 * Builds the injector for a PostInfoFragment: create checks the argument's type, then returns a
 * new PostInfoSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostInfoFragment;
import com.cysaria.v3.ui.post.info.PostInfoFragment;
import dagger.android.AndroidInjector;

public final class PostInfoSubcomponentFactory implements AndroidModule_PostInfoFragment.PostInfoFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostInfoSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so no subcomponent results.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PostInfoFragment) o).getClass();
    return new PostInfoSubcomponent(component);
  }
}
