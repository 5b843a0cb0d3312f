/*
 * Feeds the chat list from the presenter. The item count and each item come from ChatPresenter by
 * position, each item maps to a numeric view type, and that type chooses both the layout and the
 * holder class. On bind, the presenter may first load history for that position, and then the
 * holder draws the item.
 */
package com.cysaria.v3.ui.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.R
import presenters.ChatPresenter
import app.ui.ItemAdapterDelegate

class MessagesAdapter(val activity: ChatActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemAdapterDelegate {
    override fun getItemCount() =
            (activity.presenter as ChatPresenter).messagesCount

    /**
     * The checks run in order: a day item is 0 whatever else it is, a system message is 5, partner
     * items are 1 for text or 2 for image, and all others are 3 or 4; an unresolved position also
     * gives 0.
     */
    override fun getItemViewType(position: Int) =
            (activity.presenter as ChatPresenter).getChatItem(position)?.run {
                                                                                      when {
                                                                                          isDay -> 0
                                                                                          isSystemMessage -> 5
                                                                                          isPartner -> if (isImageMessage) 2 else 1
                                                                                          else -> if (isImageMessage) 4 else 3
                                                                                      }
                                                                                  } ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ChatItemViewHolder).apply {
            (activity.presenter as ChatPresenter).loadHistoryIfRequired(position)
            applyData(position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Types 1, 2 and 5 use the incoming layouts and types 3 and 4 the outgoing ones.
        return when (viewType) {
            1 -> MessageViewHolder(
                    activity = activity,
                    view = inflater.inflate(R.layout.item_chat_in_message, parent, false),
                    outgoing = false,
                    systemMessage = false,
            )
            2 -> ImageMessageViewHolder(
                    activity = activity,
                    view = inflater.inflate(R.layout.item_chat_in_image, parent, false),
                    outgoing = false,
            )
            3 -> MessageViewHolder(
                    activity = activity,
                    view = inflater.inflate(R.layout.item_chat_out_message, parent, false),
                    outgoing = true,
                    systemMessage = false,
            )
            4 -> ImageMessageViewHolder(
                    activity = activity,
                    view = inflater.inflate(R.layout.item_chat_out_image, parent, false),
                    outgoing = true,
            )
            // System messages reuse the incoming text layout, and the systemMessage flag changes
            // their colours.
            5 -> MessageViewHolder(
                    activity = activity,
                    view = inflater.inflate(R.layout.item_chat_in_message, parent, false),
                    outgoing = false,
                    systemMessage = true,
            )
            else -> ChatMessageViewHolder(
                    activity,
                    inflater.inflate(R.layout.item_chat_day, parent, false),
            )
        }
    }
}
