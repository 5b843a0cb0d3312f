package com.cysaria.dagger;

import app.di.Provider;

import provider.WorkerProvider;

import checks.Preconditions;

import com.cysaria.v3.mvp.presenter.impl.ChatPresenterImpl;

import chat.ChatPresenter;

/**
 * Binds ChatPresenter to ChatPresenterImpl through PresenterModule.provideChatPresenter.
 */
public final class PresenterModule_ProvideChatPresenterFactory implements Provider {
  private final PresenterModule module;

  private final WorkerProvider implProvider;

  public PresenterModule_ProvideChatPresenterFactory(PresenterModule module,
      WorkerProvider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static PresenterModule_ProvideChatPresenterFactory create(PresenterModule module,
      WorkerProvider implProvider) {
    return new PresenterModule_ProvideChatPresenterFactory(module, implProvider);
  }

  /**
   * Static for callers that already hold a ChatPresenterImpl. The result goes through
   * checkReturnNotNull before it is returned.
   */
  public static ChatPresenter provideChatPresenter(PresenterModule instance,
      ChatPresenterImpl impl) {
    ChatPresenter presenter = instance.provideChatPresenter(impl);
    Preconditions.checkReturnNotNull(presenter);
    return presenter;
  }

  @Override
  public ChatPresenter get() {
    // implProvider is asked on every call, so whether callers share one presenter is decided by
    // that provider.
    return provideChatPresenter(module,(ChatPresenterImpl) implProvider.get());
  }
}
