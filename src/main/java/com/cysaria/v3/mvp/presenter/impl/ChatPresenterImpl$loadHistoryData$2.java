package com.cysaria.v3.mvp.presenter.impl;

import views.ChatView;

// What the chat presenter runs once a page of older history is in its model.
public final class ChatPresenterImpl$loadHistoryData$2 {
  private ChatPresenterImpl$loadHistoryData$2() {
  }

  // The view shows the model again, the older page included.
  public static void invokeHistoryRefresh(ChatPresenterImpl presenter) {
    ChatView view = presenter.getView();
    if (view != null) {
      view.updateInputVisibility();
    }
  }
}
