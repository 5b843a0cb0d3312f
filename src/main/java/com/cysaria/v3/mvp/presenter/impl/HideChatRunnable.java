/*
 * Runs one of two hide-chat callbacks for a single chat id on the given presenter. Type 0 runs the
 * next-value action, and any other type runs the error action.
 */
package com.cysaria.v3.mvp.presenter.impl;

public final class HideChatRunnable implements Runnable {
    public final int type;
    public final ChatsTabPresenterImpl presenter;
    public final long chatId;

    public HideChatRunnable(ChatsTabPresenterImpl presenterImpl, long chatId, int type) {
        this.type = type;
        this.presenter = presenterImpl;
        this.chatId = chatId;
    }

    @Override
    public final void run() {
        // Only 0 selects the next-value action. Every other type, including negatives, goes to the
        // error action.
        switch (this.type) {
            case 0:
                ChatsTabPresenterImpl$hideChat$1.invokeOnNextAction(this.presenter, this.chatId);
                return;
            default:
                ChatsTabPresenterImpl$hideChat$1.invokeOnErrorAction(this.presenter, this.chatId);
                return;
        }
    }
}
