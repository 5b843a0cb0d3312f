/*
 * Supplies an UpdateLogic by passing an UpdateLogicImpl from implProvider to
 * LogicModule.provideUpdateLogic, and rejects a null result.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.logic.impl.UpdateLogicImpl;

public final class LogicModule_ProvideUpdateLogicFactory implements Provider {
  private final LogicModule module;

  /**
   * Must yield an UpdateLogicImpl, or the cast in get() throws a ClassCastException before the
   * module is called.
   */
  private final Provider implProvider;

  public LogicModule_ProvideUpdateLogicFactory(LogicModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static LogicModule_ProvideUpdateLogicFactory create(LogicModule module,
      Provider implProvider) {
    return new LogicModule_ProvideUpdateLogicFactory(module, implProvider);
  }

  public static UpdateLogic provideUpdateLogic(LogicModule instance, UpdateLogicImpl impl) {
    UpdateLogic logic = instance.provideUpdateLogic(impl);
    Preconditions.checkNotNullFromProvides(logic);
    return logic;
  }

  @Override
  public UpdateLogic get() {
    // No instance is kept here: each call asks implProvider again and calls the module again, so
    // any sharing depends on those two.
    return provideUpdateLogic(module,(UpdateLogicImpl) implProvider.get());
  }
}
