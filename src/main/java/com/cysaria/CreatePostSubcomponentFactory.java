/*
 * Builds the injector for a CreatePostActivity: create checks the argument's type, then returns a
 * new CreatePostSubcomponentImpl sharing the stored component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_CreatePostActivity;
import com.cysaria.v3.ui.post.CreatePostActivity;
import dagger.android.AndroidInjector;

public final class CreatePostSubcomponentFactory implements AndroidModule_CreatePostActivity.CreatePostActivitySubcomponent.Factory {
  public final AppComponent component;

  public CreatePostSubcomponentFactory(
      AppComponent component) {
    this.component = component;
  }

  /**
   * The cast throws ClassCastException for any other type and getClass throws NullPointerException
   * for null, so a bad argument never reaches the constructor.
   */
  @Override
  public final AndroidInjector create(Object o) {
    // null check of the instance
    ((CreatePostActivity) o).getClass();
    return new CreatePostSubcomponentImpl(component);
  }
}
