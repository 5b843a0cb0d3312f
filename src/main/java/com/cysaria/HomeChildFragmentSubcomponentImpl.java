/*
 * Injects a HomeChildFragment from the AppComponent: inject() casts the target, then sets its
 * injector map, presenter, event bus, analytics and user-agent fields in turn, reading each one
 * from the component.
 */
package com.cysaria;

import app.wrap.ChatHelper;
import childtabs.HomeChildFragment;
import com.cysaria.dagger.AndroidModule_HomeChildFragment;

public final class HomeChildFragmentSubcomponentImpl implements AndroidModule_HomeChildFragment.HomeChildFragmentSubcomponent {
   public final AppComponent component;

   public HomeChildFragmentSubcomponentImpl(AppComponent component) {
      this.component = component;
   }

   @Override
   public final void inject(Object target) {
      HomeChildFragment instance = (HomeChildFragment) target;
      instance.injector = this.component.createInjectorMap();
      instance.presenter = AppComponent.createCustomUrlPresenter(this.component);
      // The Object from chatHelperProvider is cast to ChatHelper; any other type fails with
      // ClassCastException.
      instance.eventBus = (ChatHelper) this.component.chatHelperProvider.get();
      instance.analyticsHolder = this.component.analyticsService();
      instance.userAgentHolder = this.component.cookieSource.get();
   }
}
