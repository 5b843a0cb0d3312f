/*
 * Fills a PostBlockedFragment with an injector map, an event bus and an analytics service, all
 * read from the shared component at inject time.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostBlockedFragment;
import com.cysaria.v3.ui.post.error.PostBlockedFragment;
import app.wrap.ChatHelper;

public final class PostBlockedSubcomponent implements AndroidModule_PostBlockedFragment.PostBlockedFragmentSubcomponent {
  public final AppComponent component;

  public PostBlockedSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    // Anything other than a PostBlockedFragment fails this cast with ClassCastException before any
    // assignment.
    PostBlockedFragment instance = (PostBlockedFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
  }
}
