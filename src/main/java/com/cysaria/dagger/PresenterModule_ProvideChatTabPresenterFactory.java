package com.cysaria.dagger;

import app.di.Provider;

import provider.WorkerProvider;

import checks.Preconditions;

import com.cysaria.v3.mvp.presenter.impl.ChatsTabPresenterImpl;

import chat.ChatsPresenter;

/**
 * Binds ChatsPresenter to ChatsTabPresenterImpl. Note that the module method is named
 * provideChatTabPresenter, without the s.
 */
public final class PresenterModule_ProvideChatTabPresenterFactory implements Provider {
  private final PresenterModule module;

  private final WorkerProvider implProvider;

  public PresenterModule_ProvideChatTabPresenterFactory(PresenterModule module,
      WorkerProvider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static PresenterModule_ProvideChatTabPresenterFactory create(PresenterModule module,
      WorkerProvider implProvider) {
    return new PresenterModule_ProvideChatTabPresenterFactory(module, implProvider);
  }

  /**
   * Static for callers that already hold a ChatsTabPresenterImpl. The result goes through
   * checkReturnNotNull before it is returned.
   */
  public static ChatsPresenter provideChatTabPresenter(PresenterModule instance,
      ChatsTabPresenterImpl impl) {
    ChatsPresenter presenter = instance.provideChatTabPresenter(impl);
    Preconditions.checkReturnNotNull(presenter);
    return presenter;
  }

  @Override
  public ChatsPresenter get() {
    // implProvider is asked on every call, so presenter reuse is decided by that provider.
    return provideChatTabPresenter(module,(ChatsTabPresenterImpl) implProvider.get());
  }
}
