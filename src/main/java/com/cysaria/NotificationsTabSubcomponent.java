/*
 * Fills a NotificationsTabFragment's fields from the shared component: an injector map, a
 * presenter, an event bus, an analytics holder and a user-agent holder. It follows the same
 * pattern as the chats tab, plus that last field.
 */
package com.cysaria;

import com.cysaria.dagger.AndroidModule_NotificationsTabFragment;
import com.cysaria.dagger.PresenterModule_ProvideNotificationTabPresenterFactory;
import com.cysaria.v3.mvp.presenter.impl.NotificationsTabPresenterImpl;
import chats.ui.NotificationsTabFragment;
import app.wrap.ChatHelper;

public final class NotificationsTabSubcomponent implements AndroidModule_NotificationsTabFragment.NotificationsTabFragmentSubcomponent {
  public final AppComponent component;

  public NotificationsTabSubcomponent(
      AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object o) {
    // The cast fails with ClassCastException for any other fragment type, before any field is
    // assigned.
    NotificationsTabFragment instance = (NotificationsTabFragment) o;
    instance.injector = component.createInjectorMap();
    // The concrete impl is passed with presenterModule through the module's provide method, and
    // the fragment keeps that method's result.
    NotificationsTabPresenterImpl impl = (NotificationsTabPresenterImpl) component.notificationsTabPresenterImplProvider.get();
    instance.presenter = PresenterModule_ProvideNotificationTabPresenterFactory.provideNotificationTabPresenter(component.presenterModule, impl);
    instance.eventBus = (ChatHelper) component.chatHelperProvider.get();
    instance.analyticsHolder = component.analyticsService();
    // The value comes from the get call on the component's cookieSource field, evaluated at each
    // inject.
    instance.userAgentHolder = component.cookieSource.get();
  }
}
