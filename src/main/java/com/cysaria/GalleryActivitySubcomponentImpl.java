/*
 * Fills a GalleryActivity's injected fields from the shared AppComponent: inject() reads the
 * injector map, app prefs, analytics and event bus from the component each time it runs.
 */
package com.cysaria;

import app.wrap.ChatHelper;
import com.cysaria.dagger.AndroidModule_ImageViewerActivity;
import com.cysaria.gallery.GalleryActivity;

public final class GalleryActivitySubcomponentImpl implements AndroidModule_ImageViewerActivity.GalleryActivitySubcomponent {
   public final AppComponent component;

   public GalleryActivitySubcomponentImpl(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object target) {
      GalleryActivity instance = (GalleryActivity) target;
      instance.injector = this.component.createInjectorMap();
      instance.appPrefs = this.component.appPrefs();
      instance.analytics = this.component.analyticsService();
      // Cast to ChatHelper because the provider's get() returns a plain Object; any other type
      // fails here with ClassCastException.
      instance.eventBus = (ChatHelper) this.component.chatHelperProvider.get();
   }
}
