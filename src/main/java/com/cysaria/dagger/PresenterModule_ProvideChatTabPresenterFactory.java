/*
 * Exposes ChatsTabPresenterImpl as the ChatsPresenter interface by passing an instance from
 * implProvider to PresenterModule.provideChatTabPresenter, and throws if that returns null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.v3.mvp.presenter.impl.ChatsTabPresenterImpl;

import presenters.ChatsPresenter;

public final class PresenterModule_ProvideChatTabPresenterFactory implements Provider {
  private final PresenterModule module;

  private final Provider implProvider;

  public PresenterModule_ProvideChatTabPresenterFactory(PresenterModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static PresenterModule_ProvideChatTabPresenterFactory create(PresenterModule module,
      Provider implProvider) {
    return new PresenterModule_ProvideChatTabPresenterFactory(module, implProvider);
  }

  /**
   * The spellings differ: the method is provideChatTabPresenter while the types are
   * ChatsTabPresenterImpl and ChatsPresenter, so search for each spelling when changing this
   * binding.
   */
  public static ChatsPresenter provideChatTabPresenter(PresenterModule instance,
      ChatsTabPresenterImpl impl) {
    ChatsPresenter presenter = instance.provideChatTabPresenter(impl);
    Preconditions.checkNotNullFromProvides(presenter);
    return presenter;
  }

  @Override
  public ChatsPresenter get() {
    // Each get() asks implProvider again, and no instance is kept.
    return provideChatTabPresenter(module,(ChatsTabPresenterImpl) implProvider.get());
  }
}
