/*
 * Supplies ChatsTabPresenterImpl to Dagger from an AuthLogic provider and a Drive2Logic provider.
 * get() asks both providers on each call and passes the values to newInstance, which calls the
 * constructor, so each get() builds a new presenter.
 */
package com.cysaria.v3.mvp.presenter.impl;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.Drive2Logic;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChatsTabPresenterImpl_Factory implements Factory {
  private final Provider authLogicProvider;

  private final Provider drive2LogicProvider;

  public ChatsTabPresenterImpl_Factory(Provider authLogicProvider,
      Provider drive2LogicProvider) {
    this.authLogicProvider = authLogicProvider;
    this.drive2LogicProvider = drive2LogicProvider;
  }

  @Override
  public ChatsTabPresenterImpl get() {
    // The providers are raw, so these casts are the only type check, and a mismatch surfaces here
    // as ClassCastException.
    return newInstance((AuthLogic) authLogicProvider.get(), (Drive2Logic) drive2LogicProvider.get());
  }

  public static ChatsTabPresenterImpl_Factory create(Provider authLogicProvider,
      Provider drive2LogicProvider) {
    return new ChatsTabPresenterImpl_Factory(authLogicProvider, drive2LogicProvider);
  }

  public static ChatsTabPresenterImpl newInstance(AuthLogic authLogic, Drive2Logic drive2Logic) {
    return new ChatsTabPresenterImpl(authLogic, drive2Logic);
  }
}
