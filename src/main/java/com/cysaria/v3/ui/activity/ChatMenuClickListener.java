/*
 * Handles the chat popup menu by opening a confirmation dialog, either to block the user or to
 * clear the chat. Each dialog's positive button is a ChatDialogClickListener that performs the
 * action, and its negative button uses DialogClickListener(1). The menu click itself only shows
 * the dialog; nothing changes until the user confirms.
 */
package com.cysaria.v3.ui.activity;

import android.view.MenuItem;
import android.widget.PopupMenu;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import com.cysaria.v3.DialogClickListener;
import com.cysaria.v3.R;

public final class ChatMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final ChatActivity activity;

    public ChatMenuClickListener(ChatActivity chatActivity) {
        this.activity = chatActivity;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        int noValue = ChatActivity.NO_VALUE;
        ChatActivity chatActivity = this.activity;
        int itemId = menuItem.getItemId();
        // Block is checked first. An id that is neither block nor clear returns false, so the item
        // is reported as not handled.
        if (itemId != R.id.action_block_user) {
            if (itemId != R.id.action_clear_chat) {
                return false;
            }
            MaterialAlertDialogBuilder alertDialogBuilder = new MaterialAlertDialogBuilder(chatActivity, R.style.AlertDialogStyle);
            alertDialogBuilder.setTitle(R.string.chat_remove_history);
            alertDialogBuilder.setMessage(R.string.chat_remove_message);
            // Type 0 makes the positive button clear the message history.
            alertDialogBuilder.setPositiveButton(R.string.remove, new ChatDialogClickListener(chatActivity, 0));
            alertDialogBuilder.setNegativeButton(R.string.BUTTON_CANCEL, new DialogClickListener(1));
            alertDialogBuilder.show();
        } else {
            MaterialAlertDialogBuilder alertDialogBuilder2 = new MaterialAlertDialogBuilder(chatActivity, R.style.AlertDialogStyle);
            alertDialogBuilder2.setMessage(R.string.chat_block_user_body);
            // Type 1 makes the positive button block the user. This dialog has a message but no
            // title.
            alertDialogBuilder2.setPositiveButton(R.string.BUTTON_BLOCK, new ChatDialogClickListener(chatActivity, 1));
            alertDialogBuilder2.setNegativeButton(R.string.BUTTON_CANCEL, new DialogClickListener(1));
            alertDialogBuilder2.show();
        }
        return true;
    }
}
