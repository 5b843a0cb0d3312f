/*
 * Fills a ChatsTabFragment's fields from the shared component: an injector map, a presenter, an
 * event bus and an analytics holder. Each value is read at inject time, so a fragment injected
 * twice gets whatever the component's providers return on the second call.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_ChatsTabFragment;
import com.cysaria.dagger.PresenterModule_ProvideChatTabPresenterFactory;
import com.cysaria.v3.mvp.presenter.impl.ChatsTabPresenterImpl;
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment;
import app.wrap.ChatHelper;

public final class ChatsTabSubcomponent implements AndroidModule_ChatsTabFragment.ChatsTabFragmentSubcomponent {
  public final AppComponent component;

  public ChatsTabSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    // A caller passing anything but a ChatsTabFragment gets a ClassCastException before any field
    // is set.
    ChatsTabFragment instance = (ChatsTabFragment) o;
    instance.injector = component.createInjectorMap();
    // The concrete presenter comes from the component's provider and is passed with
    // presenterModule through the module's provide method, and that method's result, not the raw
    // impl, is what the fragment receives.
    ChatsTabPresenterImpl impl = (ChatsTabPresenterImpl) component.chatsTabPresenterImplProvider.get();
    instance.presenter = PresenterModule_ProvideChatTabPresenterFactory.provideChatTabPresenter(component.presenterModule, impl);
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analyticsHolder = component.analyticsService();
  }
}
