/*
 * Fills a PostFeedbackFragment's injector map, event bus, analytics and view-model factory. The
 * factory is read from a holder built once in the constructor, so repeated injects through one
 * subcomponent share that ProviderFactory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostFeedbackFragment;
import com.cysaria.v3.ui.post.feedback.PostFeedbackFragment;
import com.cysaria.v3.ui.post.feedback.PostFeedbackHolder;
import app.di.ProviderFactory;
import switching.IdSwitchingProvider;
import app.wrap.ChatHelper;

public final class PostFeedbackSubcomponent implements AndroidModule_PostFeedbackFragment.PostFeedbackFragmentSubcomponent {
  public final AppComponent component;

  public final ProviderFactory holder;

  public PostFeedbackSubcomponent(
      AppComponent component) {
    this.component = component;
    // An IdSwitchingProvider made from 16 and publishLogicModule feeds a PostFeedbackHolder, which
    // ProviderFactory.create wraps.
    holder = ProviderFactory.create(new PostFeedbackHolder(new IdSwitchingProvider(16, component.publishLogicModule)));
  }

  @Override
  public final void inject(Object o) {
    PostFeedbackFragment instance = (PostFeedbackFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
    // The holder's instance field is cast to PostFeedbackHolder before it is assigned.
    instance.viewModelFactory = (PostFeedbackHolder) holder.instance;
  }
}
