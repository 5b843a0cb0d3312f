package com.cysaria.v3.mvp.presenter.impl;

import com.cysaria.v3.mvp.core.AuthPresenter;

import rx.functions.Action0;

// Runs a presenter cleanup chosen by mode: 0 for the chat presenter, otherwise the "more" tab presenter.
public final class PresenterAction implements Action0 {
  public final int mode;
  public final AuthPresenter presenter;

  public PresenterAction(final AuthPresenter presenter, final int mode) {
    this.mode = mode;
    this.presenter = presenter;
  }

  @Override
  public final void call() {
    // Mode 0 casts the presenter to ChatPresenterImpl and any other value casts it to
    // MoreTabPresenterImpl. A presenter of the other type throws ClassCastException.
    switch (this.mode) {
      default: {
        MoreTabPresenterImpl.clearSubscription((MoreTabPresenterImpl)this.presenter);
        return;
      }
      case 0: {
        ChatPresenterImpl.clearHistorySubscription((ChatPresenterImpl)this.presenter);
        return;
      }
    }
  }
}
