/*
 * Builds the injector for a PostPublishDetailsFragment: create checks the argument's type, then
 * returns a new PostPublishDetailsSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostPublishDetailsFragment;
import com.cysaria.v3.ui.post.publish.PostPublishDetailsFragment;
import dagger.android.AndroidInjector;

public final class PostPublishDetailsSubcomponentFactory implements AndroidModule_PostPublishDetailsFragment.PostPublishDetailsFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostPublishDetailsSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so bad input never reaches the subcomponent constructor.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PostPublishDetailsFragment) o).getClass();
    return new PostPublishDetailsSubcomponent(component);
  }
}
