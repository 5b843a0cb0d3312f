/*
 * Supplies ChatPresenterImpl to Dagger from four providers: auth, chat and update logic plus an
 * analytics tracker. get() asks each provider for a value on every call and passes them in
 * constructor order to newInstance, which calls the constructor, so each get() builds a new
 * presenter.
 */
package com.cysaria.v3.mvp.presenter.impl;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.ChatLogic;
import com.cysaria.domain.logic.UpdateLogic;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory {
  private final Provider authLogicProvider;

  private final Provider chatLogicProvider;

  private final Provider updateLogicProvider;

  private final Provider analyticsProvider;

  public ChatPresenterImpl_Factory(Provider authLogicProvider,
      Provider chatLogicProvider, Provider updateLogicProvider,
      Provider analyticsProvider) {
    this.authLogicProvider = authLogicProvider;
    this.chatLogicProvider = chatLogicProvider;
    this.updateLogicProvider = updateLogicProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public ChatPresenterImpl get() {
    // The providers are raw, so these casts are the only type check; a provider of the wrong type
    // fails here with ClassCastException rather than when the graph is wired.
    return newInstance((AuthLogic) authLogicProvider.get(), (ChatLogic) chatLogicProvider.get(), (UpdateLogic) updateLogicProvider.get(), (analytics.AnalyticsTracker) analyticsProvider.get());
  }

  public static ChatPresenterImpl_Factory create(Provider authLogicProvider,
      Provider chatLogicProvider, Provider updateLogicProvider,
      Provider analyticsProvider) {
    // create only stores the providers; none of them is asked for a value until get().
    return new ChatPresenterImpl_Factory(authLogicProvider, chatLogicProvider, updateLogicProvider, analyticsProvider);
  }

  public static ChatPresenterImpl newInstance(AuthLogic authLogic, ChatLogic chatLogic,
      UpdateLogic updateLogic, analytics.AnalyticsTracker analytics) {
    return new ChatPresenterImpl(authLogic, chatLogic, updateLogic, analytics);
  }
}
