/*
 * Builds the injector for a PostFeedbackFragment: create checks the argument's type, then returns
 * a new PostFeedbackSubcomponent holding the same component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostFeedbackFragment;
import com.cysaria.v3.ui.post.feedback.PostFeedbackFragment;
import dagger.android.AndroidInjector;

public final class PostFeedbackSubcomponentFactory implements AndroidModule_PostFeedbackFragment.PostFeedbackFragmentSubcomponent.Factory {
  public final AppComponent component;

  public PostFeedbackSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, before a subcomponent is created.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((PostFeedbackFragment) o).getClass();
    return new PostFeedbackSubcomponent(component);
  }
}
