/*
 * Fills a PostPublishProgressFragment with an injector map, an event bus and an analytics service,
 * each read from the shared component when inject runs; it holds no state of its own besides the
 * component.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostPublishProgressFragment;
import com.cysaria.v3.ui.post.progress.PostPublishProgressFragment;
import app.wrap.ChatHelper;

public final class PostPublishProgressSubcomponent implements AndroidModule_PostPublishProgressFragment.PostPublishProgressFragmentSubcomponent {
  public final AppComponent component;

  public PostPublishProgressSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    // Anything other than a PostPublishProgressFragment fails this cast with ClassCastException.
    PostPublishProgressFragment instance = (PostPublishProgressFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
  }
}
