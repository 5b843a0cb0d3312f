/*
 * Builds the injector for a PostPublishProgressFragment: create checks the argument's type, then
 * returns a new PostPublishProgressSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostPublishProgressFragment;
import com.cysaria.v3.ui.post.progress.PostPublishProgressFragment;
import dagger.android.AndroidInjector;

public final class PostPublishProgressSubcomponentFactory implements AndroidModule_PostPublishProgressFragment.PostPublishProgressFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostPublishProgressSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so bad input is rejected before construction.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PostPublishProgressFragment) o).getClass();
    return new PostPublishProgressSubcomponent(component);
  }
}
