/*
 * Fills a PostPublishDetailsFragment's injector map, event bus, analytics and view-model factory.
 * The factory comes from a holder built once in the constructor from publishLogicModule, so every
 * inject on one subcomponent reads that same ProviderFactory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostPublishDetailsFragment;
import com.cysaria.v3.ui.post.publish.PostPublishDetailsFragment;
import com.cysaria.v3.ui.post.publish.PostPublishHolder;
import app.di.ProviderFactory;
import app.wrap.ChatHelper;
import app.wrap.TaggedDelegate;

public final class PostPublishDetailsSubcomponent implements AndroidModule_PostPublishDetailsFragment.PostPublishDetailsFragmentSubcomponent {
  public final AppComponent component;

  public final ProviderFactory holder;

  public PostPublishDetailsSubcomponent(
      AppComponent component) {
    this.component = component;
    // A TaggedDelegate made from 17 and publishLogicModule feeds a PostPublishHolder, which
    // ProviderFactory.create wraps.
    holder = ProviderFactory.create(new PostPublishHolder(new TaggedDelegate(17, component.publishLogicModule)));
  }

  @Override
  public final void inject(Object o) {
    PostPublishDetailsFragment instance = (PostPublishDetailsFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
    // The holder's instance field is cast to PostPublishHolder before it is assigned.
    instance.viewModelFactory = (PostPublishHolder) holder.instance;
  }
}
