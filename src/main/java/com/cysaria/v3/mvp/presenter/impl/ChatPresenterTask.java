/*
 * Lets one Runnable class stand for two ChatPresenterImpl actions, passing the stored presenter to
 * a static method.
 */
package com.cysaria.v3.mvp.presenter.impl;

// Runs one of the chat presenter's callbacks, chosen by mode.
public final class ChatPresenterTask implements Runnable {
  public final int mode;
  public final ChatPresenterImpl presenter;

  public ChatPresenterTask(final ChatPresenterImpl presenter, final int mode) {
    this.mode = mode;
    this.presenter = presenter;
  }

  @Override
  public final void run() {
    // Mode 0 refreshes the view after sending; every other value, not only 1, runs the history
    // refresh.
    switch (this.mode) {
      default: {
        ChatPresenterImpl$loadHistoryData$2.invokeHistoryRefresh(this.presenter);
        return;
      }
      case 0: {
        ChatPresenterImpl.refreshViewAfterSend(this.presenter);
        return;
      }
    }
  }
}
