/*
 * Fills a PostInfoFragment's injector map, event bus, analytics and view-model factory. Unlike its
 * sibling subcomponents, its holder draws on three component parts (publish logic, update logic
 * and apiPrefs) and is built once in the constructor.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostInfoFragment;
import com.cysaria.v3.ui.post.info.PostInfoFragment;
import com.cysaria.v3.ui.post.info.PostInfoHolder;
import combine.CombinedProvider;
import app.di.ProviderFactory;
import app.wrap.ChatHelper;

public final class PostInfoSubcomponent implements AndroidModule_PostInfoFragment.PostInfoFragmentSubcomponent {
  public final AppComponent component;

  public final ProviderFactory holder;

  public PostInfoSubcomponent(
      AppComponent component) {
    this.component = component;
    // apiPrefs is wrapped with 4 in its own ProviderFactory so it can sit beside the two logic
    // modules.
    ProviderFactory apiPrefsFactory = new ProviderFactory(4, component.apiPrefs);
    // The CombinedProvider takes both logic modules, the wrapped apiPrefs and 26, and feeds a
    // PostInfoHolder that ProviderFactory.create wraps.
    holder = ProviderFactory.create(new PostInfoHolder(new CombinedProvider(component.publishLogicModule, component.updateLogicModule, apiPrefsFactory, 26)));
  }

  @Override
  public final void inject(Object o) {
    PostInfoFragment instance = (PostInfoFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
    // The holder's instance field is cast to PostInfoHolder before it is assigned.
    instance.viewModelFactory = (PostInfoHolder) holder.instance;
  }
}
