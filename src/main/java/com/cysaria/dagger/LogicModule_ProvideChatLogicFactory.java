/*
 * get() pulls a ChatLogicImpl from the raw implProvider, so a wrongly typed binding fails with
 * ClassCastException at the cast. The static provideChatLogic lets callers that already hold an
 * impl skip the provider and still pass the module's null check. Nothing is cached, so each get()
 * repeats both steps.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.cysaria.domain.logic.ChatLogic;
import com.cysaria.domain.logic.impl.ChatLogicImpl;

/**
 * Supplies ChatLogic by handing a ChatLogicImpl from implProvider to LogicModule.provideChatLogic.
 */
public final class LogicModule_ProvideChatLogicFactory implements Provider {
  private final LogicModule module;

  private final Provider implProvider;

  public LogicModule_ProvideChatLogicFactory(LogicModule module, Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static LogicModule_ProvideChatLogicFactory create(LogicModule module, Provider implProvider) {
    return new LogicModule_ProvideChatLogicFactory(module, implProvider);
  }

  public static ChatLogic provideChatLogic(LogicModule instance, ChatLogicImpl impl) {
    ChatLogic logic = instance.provideChatLogic(impl);
    Preconditions.checkNotNullFromProvides(logic);
    return logic;
  }

  @Override
  public ChatLogic get() {
    return provideChatLogic(module, (ChatLogicImpl) implProvider.get());
  }
}
