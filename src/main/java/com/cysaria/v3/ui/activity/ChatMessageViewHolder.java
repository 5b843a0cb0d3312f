/*
 * Binds a chat row's date text from the presenter's chat item at that position, and hides the row
 * whose index matches the activity's saved scroll index.
 */
package com.cysaria.v3.ui.activity;

import android.view.View;

import presenters.ChatPresenter;

import com.cysaria.v3.mvp.model.ChatDataModel;

public final class ChatMessageViewHolder extends ChatItemViewHolder {
    public final ChatActivity activity;

    public ChatMessageViewHolder(ChatActivity chatActivity, View view) {
        super(view);
        this.activity = chatActivity;
    }

    @Override // com.cysaria.v3.ui.activity.MessageViewHolder
    public final void bind(int position) {
        ChatDataModel.ChatItem chatItem = ((ChatPresenter) this.activity.getPresenter()).getChatItem(position);
        // A position with no chat item keeps the row's previous alpha and text.
        if (chatItem == null) {
            return;
        }
        Integer num = this.activity.savedScrollIndex;
        // Alpha 0 hides only the row at the saved index (saved index 5 hides position 5). A null
        // saved index shows every row.
        this.itemView.setAlpha((num == null || num.intValue() != position) ? 1.0f : 0.0f);
        this.dateText.setText(chatItem.getDateTimeAsString());
    }
}
