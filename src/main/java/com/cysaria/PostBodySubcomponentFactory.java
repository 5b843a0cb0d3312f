/*
 * Builds the injector for a PostBodyFragment: create checks the argument's type, then returns a
 * new PostBodySubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostBodyFragment;
import com.cysaria.v3.ui.post.body.PostBodyFragment;
import dagger.android.AndroidInjector;

public final class PostBodySubcomponentFactory implements AndroidModule_PostBodyFragment.PostBodyFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostBodySubcomponentFactory(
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
    ((PostBodyFragment) o).getClass();
    return new PostBodySubcomponent(component);
  }
}
