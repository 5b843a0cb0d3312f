/*
 * Supplies StartupPresenterImpl to Dagger from a Drive2Logic provider and an AuthLogic provider,
 * building a new presenter through newInstance on each get().
 */
package com.cysaria.v3.mvp.presenter.impl;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.Drive2Logic;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class StartupPresenterImpl_Factory implements Factory<StartupPresenterImpl> {
  private final Provider drive2LogicProvider;

  private final Provider authLogicProvider;

  public StartupPresenterImpl_Factory(Provider drive2LogicProvider,
      Provider authLogicProvider) {
    this.drive2LogicProvider = drive2LogicProvider;
    this.authLogicProvider = authLogicProvider;
  }

  @Override
  public StartupPresenterImpl get() {
    // Here Drive2Logic comes before AuthLogic, the reverse of the other presenter factories, and
    // the order must match the constructor's parameters; the raw casts are the only type check.
    return newInstance((Drive2Logic) drive2LogicProvider.get(), (AuthLogic) authLogicProvider.get());
  }

  public static StartupPresenterImpl_Factory create(Provider drive2LogicProvider,
      Provider authLogicProvider) {
    return new StartupPresenterImpl_Factory(drive2LogicProvider, authLogicProvider);
  }

  public static StartupPresenterImpl newInstance(Drive2Logic drive2Logic, AuthLogic authLogic) {
    return new StartupPresenterImpl(drive2Logic, authLogic);
  }
}
