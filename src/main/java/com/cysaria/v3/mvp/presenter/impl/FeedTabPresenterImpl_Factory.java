/*
 * Supplies FeedTabPresenterImpl to Dagger from providers of AuthLogic, Drive2Logic and
 * UpdateLogic. Each get() fetches one value from every provider and passes them, in constructor
 * order, to newInstance, so every call builds a new presenter.
 */
package com.cysaria.v3.mvp.presenter.impl;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.Drive2Logic;
import com.cysaria.domain.logic.UpdateLogic;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class FeedTabPresenterImpl_Factory implements Factory<FeedTabPresenterImpl> {
  private final Provider authLogicProvider;

  private final Provider drive2LogicProvider;

  private final Provider updateLogicProvider;

  public FeedTabPresenterImpl_Factory(Provider authLogicProvider,
      Provider drive2LogicProvider, Provider updateLogicProvider) {
    this.authLogicProvider = authLogicProvider;
    this.drive2LogicProvider = drive2LogicProvider;
    this.updateLogicProvider = updateLogicProvider;
  }

  @Override
  public FeedTabPresenterImpl get() {
    // The providers are raw, so these casts are the only type check, and a provider of the wrong
    // type fails here with ClassCastException.
    return newInstance((AuthLogic) authLogicProvider.get(), (Drive2Logic) drive2LogicProvider.get(), (UpdateLogic) updateLogicProvider.get());
  }

  /**
   * create only stores the three providers; none is asked for a value until get().
   */
  public static FeedTabPresenterImpl_Factory create(Provider authLogicProvider,
      Provider drive2LogicProvider, Provider updateLogicProvider) {
    return new FeedTabPresenterImpl_Factory(authLogicProvider, drive2LogicProvider, updateLogicProvider);
  }

  public static FeedTabPresenterImpl newInstance(AuthLogic authLogic, Drive2Logic drive2Logic,
      UpdateLogic updateLogic) {
    return new FeedTabPresenterImpl(authLogic, drive2Logic, updateLogic);
  }
}
