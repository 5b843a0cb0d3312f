/*
 * Turns a PublishLogicImpl into the PublishLogic that callers receive by passing it through
 * LogicModule.providePublishLogic. get() and direct callers of the static providePublishLogic
 * share one path, where checkNotNullFromProvides rejects a null result with NullPointerException.
 * Because implProvider is raw, the cast in get() is where a wrong binding would fail, and each
 * call asks the provider anew.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.cysaria.domain.logic.PublishLogic;
import com.cysaria.domain.logic.impl.PublishLogicImpl;

/**
 * Supplies PublishLogic by handing a PublishLogicImpl from implProvider to LogicModule.providePublishLogic.
 */
public final class LogicModule_ProvidePublishLogicFactory implements Provider {
  private final LogicModule module;

  private final Provider implProvider;

  public LogicModule_ProvidePublishLogicFactory(LogicModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static LogicModule_ProvidePublishLogicFactory create(LogicModule module, Provider implProvider) {
    return new LogicModule_ProvidePublishLogicFactory(module, implProvider);
  }

  public static PublishLogic providePublishLogic(LogicModule instance, PublishLogicImpl impl) {
    PublishLogic logic = instance.providePublishLogic(impl);
    Preconditions.checkNotNullFromProvides(logic);
    return logic;
  }

  @Override
  public PublishLogic get() {
    return providePublishLogic(module, (PublishLogicImpl) implProvider.get());
  }
}
