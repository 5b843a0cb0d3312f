/*
 * Each get() asks implProvider for an AuthLogicImpl, casts it and hands it to the module; the cast
 * is the only type check, since implProvider is raw. Whatever LogicModule.provideAuthLogic returns
 * is what callers receive, and checkNotNullFromProvides turns a null from it into a
 * NullPointerException. No result is held between calls.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.cysaria.domain.logic.AuthLogic;
import com.cysaria.domain.logic.impl.AuthLogicImpl;

/**
 * Supplies AuthLogic by handing a AuthLogicImpl from implProvider to LogicModule.provideAuthLogic.
 */
public final class LogicModule_ProvideAuthLogicFactory implements Provider {
  private final LogicModule module;

  private final Provider implProvider;

  public LogicModule_ProvideAuthLogicFactory(LogicModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static LogicModule_ProvideAuthLogicFactory create(LogicModule module, Provider implProvider) {
    return new LogicModule_ProvideAuthLogicFactory(module, implProvider);
  }

  public static AuthLogic provideAuthLogic(LogicModule instance, AuthLogicImpl impl) {
    AuthLogic logic = instance.provideAuthLogic(impl);
    Preconditions.checkNotNullFromProvides(logic);
    return logic;
  }

  @Override
  public AuthLogic get() {
    return provideAuthLogic(module, (AuthLogicImpl) implProvider.get());
  }
}
