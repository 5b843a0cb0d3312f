/*
 * Keeps no result of its own: every get() asks implProvider again, casts the object to
 * Drive2LogicImpl and passes it to LogicModule.provideDrive2Logic. The static provideDrive2Logic
 * wraps that module call with checkNotNullFromProvides, so a null result throws
 * NullPointerException. An object of the wrong class from the raw provider throws
 * ClassCastException at the cast.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.cysaria.domain.logic.Drive2Logic;
import com.cysaria.domain.logic.impl.Drive2LogicImpl;

/**
 * Supplies Drive2Logic by handing a Drive2LogicImpl from implProvider to LogicModule.provideDrive2Logic.
 */
public final class LogicModule_ProvideDrive2LogicFactory implements Provider {
  private final LogicModule module;

  private final Provider implProvider;

  public LogicModule_ProvideDrive2LogicFactory(LogicModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static LogicModule_ProvideDrive2LogicFactory create(LogicModule module, Provider implProvider) {
    return new LogicModule_ProvideDrive2LogicFactory(module, implProvider);
  }

  public static Drive2Logic provideDrive2Logic(LogicModule instance, Drive2LogicImpl impl) {
    Drive2Logic logic = instance.provideDrive2Logic(impl);
    Preconditions.checkNotNullFromProvides(logic);
    return logic;
  }

  @Override
  public Drive2Logic get() {
    return provideDrive2Logic(module, (Drive2LogicImpl) implProvider.get());
  }
}
