/*
 * Exposes ChatPresenterImpl as the ChatPresenter interface. get() takes an instance from
 * implProvider and passes it to PresenterModule.provideChatPresenter, whose result must not be
 * null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.v3.mvp.presenter.impl.ChatPresenterImpl;

import presenters.ChatPresenter;

public final class PresenterModule_ProvideChatPresenterFactory implements Provider {
  private final PresenterModule module;

  /**
   * Must yield a ChatPresenterImpl, and it is asked once for every get().
   */
  private final Provider implProvider;

  public PresenterModule_ProvideChatPresenterFactory(PresenterModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static PresenterModule_ProvideChatPresenterFactory create(PresenterModule module,
      Provider implProvider) {
    return new PresenterModule_ProvideChatPresenterFactory(module, implProvider);
  }

  public static ChatPresenter provideChatPresenter(PresenterModule instance,
      ChatPresenterImpl impl) {
    ChatPresenter presenter = instance.provideChatPresenter(impl);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public ChatPresenter get() {
    // This factory keeps no instance, so whether callers share one presenter depends on
    // implProvider and the module.
    return provideChatPresenter(module,(ChatPresenterImpl) implProvider.get());
  }
}
