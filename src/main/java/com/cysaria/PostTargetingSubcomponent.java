/*
 * Fills a PostTargetingFragment's injector map, event bus, analytics and view-model factory. The
 * factory is read from a holder built once in the constructor, so all injects through one
 * subcomponent share that ProviderFactory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostTargetingFragment;
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment;
import com.cysaria.v3.ui.post.targeting.PostTargetingHolder;
import app.di.ProviderFactory;
import profile.GeneralAdapter;
import app.wrap.ChatHelper;

public final class PostTargetingSubcomponent implements AndroidModule_PostTargetingFragment.PostTargetingFragmentSubcomponent {
  public final AppComponent component;

  public final ProviderFactory holder;

  public PostTargetingSubcomponent(
      AppComponent component) {
    this.component = component;
    // A GeneralAdapter made from 18 and publishLogicModule feeds a PostTargetingHolder, which
    // ProviderFactory.create wraps.
    holder = ProviderFactory.create(new PostTargetingHolder(new GeneralAdapter(18, component.publishLogicModule)));
  }

  @Override
  public final void inject(Object o) {
    PostTargetingFragment instance = (PostTargetingFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
    // The holder's instance field is cast to PostTargetingHolder before it is assigned.
    instance.viewModelFactory = (PostTargetingHolder) holder.instance;
  }
}
