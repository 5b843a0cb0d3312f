/*
 * Creates the injector for a GalleryActivity: create() checks the instance, then returns a new
 * GalleryActivitySubcomponentImpl that shares this factory's AppComponent.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ImageViewerActivity;
import com.cysaria.gallery.GalleryActivity;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class GalleryActivityInjectorFactory implements AndroidModule_ImageViewerActivity.GalleryActivitySubcomponent.Factory {
   public final AppComponent component;

   public GalleryActivityInjectorFactory(AppComponent component) {
      this.component = component;
   }

   @Override
   public final AndroidInjector create(Object activity) {
      // The cast throws ClassCastException for any other type, and requireNonNull rejects null;
      // the activity itself is not kept.
      Objects.requireNonNull((GalleryActivity) activity);
      return new GalleryActivitySubcomponentImpl(this.component);
   }
}
