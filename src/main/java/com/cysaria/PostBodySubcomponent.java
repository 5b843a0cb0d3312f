/*
 * Fills a PostBodyFragment's injector map, event bus, analytics and view-model factory. The
 * factory comes from a holder that the constructor builds once from the component's
 * publishLogicModule, so every inject through one subcomponent reads the same ProviderFactory.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_PostBodyFragment;
import com.cysaria.v3.ui.post.body.PostBodyFragment;
import com.cysaria.v3.ui.post.body.PostBodyPresenterHolder;
import com.cysaria.v3.ui.post.body.PublishLogicFactory;
import app.di.ProviderFactory;
import app.wrap.ChatHelper;

public final class PostBodySubcomponent implements AndroidModule_PostBodyFragment.PostBodyFragmentSubcomponent {
  public final AppComponent component;

  public final ProviderFactory holder;

  public PostBodySubcomponent(
      AppComponent component) {
    this.component = component;
    // A PublishLogicFactory is wrapped in a PostBodyPresenterHolder, which ProviderFactory.create
    // then wraps; a new PostBodySubcomponent builds a new chain.
    holder = ProviderFactory.create(new PostBodyPresenterHolder(new PublishLogicFactory(component.publishLogicModule)));
  }

  @Override
  public final void inject(Object o) {
    PostBodyFragment instance = (PostBodyFragment) o;
    instance.injector = component.createInjectorMap();
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analytics = component.analyticsService();
    // The holder's instance field is cast to PostBodyPresenterHolder, so it must hold that type.
    instance.viewModelFactory = (PostBodyPresenterHolder) holder.instance;
  }
}
