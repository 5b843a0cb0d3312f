package com.cysaria.v3.mvp.presenter.impl;

// What the start-up presenter runs once init has succeeded.
public final class StartupPresenterImpl$performUpdates$2 {
  private StartupPresenterImpl$performUpdates$2() {
  }

  // The ready start-up screen hands over to the tabbed screen.
  public static void openTabManager(StartupPresenterImpl presenter) {
    StartupPresenterImpl.showReadyView(presenter);
  }
}
