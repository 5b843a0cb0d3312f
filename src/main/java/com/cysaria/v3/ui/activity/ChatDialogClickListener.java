/*
 * Positive-button handler for the chat confirmation dialogs. Type 0 asks the chat activity's
 * presenter to clear the message history, and any other type asks it to block the user.
 */
package com.cysaria.v3.ui.activity;

import android.content.DialogInterface;

import presenters.ChatPresenter;

public final class ChatDialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final ChatActivity activity;

    public ChatDialogClickListener(ChatActivity chatActivity, int type) {
        this.type = type;
        this.activity = chatActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The which argument is ignored, so the listener does the same thing whichever button it
        // is attached to.
        switch (this.type) {
            case 0:
                int clearNoValue = ChatActivity.NO_VALUE;
                ((ChatPresenter) this.activity.getPresenter()).clearMessagesHistory();
                break;
            default:
                int blockNoValue = ChatActivity.NO_VALUE;
                ((ChatPresenter) this.activity.getPresenter()).blockUser();
                break;
        }
    }
}
