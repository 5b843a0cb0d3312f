/*
 * Row view holder for the chat list. It looks up its child views and registers click and
 * long-click listeners once at construction. In bind, it fills those views from the Partner at the
 * given position in the fragment's item list. The night-mode flag is read once, when the holder is
 * built, and on each bind it picks one of the partner's two name colors.
 */
package chats.ui

import com.bumptech.glide.load.resource.bitmap.CircleCrop
import android.content.res.Configuration
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.click.ClickDispatcher
import app.ui.BaseViewHolder
import com.bumptech.glide.Glide
import com.cysaria.R
import com.cysaria.domain.model.Partner
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment

class PartnerViewHolder(val fragment: ChatsTabFragment, itemView: View) : BaseViewHolder(itemView) {

    val businessBadge: View
    val separatorView: View
    val avatarView: ImageView
    val nameView: TextView
    val newMessagesView: TextView
    val lastMessageView: TextView
    val timeView: TextView
    val nightMode: Boolean

    init {
        // Masking uiMode keeps only the night bits, so the flag is true only in night mode; it is
        // not re-read on later binds.
        nightMode = (itemView.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES
        avatarView = itemView.findViewById(R.id.avatarView)
        nameView = itemView.findViewById(R.id.nameView)
        newMessagesView = itemView.findViewById(R.id.textNewMessages)
        lastMessageView = itemView.findViewById(R.id.lastMessageView)
        timeView = itemView.findViewById(R.id.timeView)
        businessBadge = itemView.findViewById(R.id.businessBadge)
        separatorView = itemView.findViewById(R.id.separatorView)
        itemView.setOnClickListener(ClickDispatcher(this, 9, fragment))
        itemView.setOnLongClickListener(ChatLongClickListener(this, fragment))
    }

    override fun bind(adapterPos: Int) {

        val partner = fragment.items[adapterPos] as Partner
        val request = Glide.with(avatarView).load(partner.avatarUri).transform(CircleCrop())
        val context = avatarView.context
        val thumbnailColor = partner.thumbnailColor
        // placeholder tinted with the partner's thumbnail color
        val placeholder = context.getDrawable(R.drawable.img_user_ava)?.mutate()
        placeholder?.setTint(thumbnailColor)
        request.placeholder(placeholder).into(avatarView)
        val isBusiness = partner.isBusinessAccount
        businessBadge.visibility = if (isBusiness) View.VISIBLE else View.GONE
        val partnerName = partner.name
        nameView.setText(partnerName)
        val nameColor = if (nightMode) partner.nameColorAlt else partner.nameColor
        // A null name color falls back to the default item text color.
        nameView.setTextColor(nameColor ?: itemView.context.getColor(R.color.defaultItemTextColor))
        val unreadMessages = partner.newMessagesCount > 0
        if (unreadMessages) {
            newMessagesView.setText(partner.newMessagesCount.toString())
            newMessagesView.visibility = View.VISIBLE
        } else {
            newMessagesView.setVisibility(View.GONE)
        }
        // A null time text marks a partner with no history; the message and time views are then
        // both hidden.
        val hasHistory = partner.lastMessageTimeText != null
        // A null or empty last message shows the profile_message string wrapped in angle brackets
        // instead.
        var lastMessage = if (partner.lastMessage.isNullOrEmpty()) {
            "<" + fragment.getString(R.string.profile_message) + ">"
        } else {
            partner.lastMessage
        }
        lastMessageView.setText(lastMessage)
        lastMessageView.visibility = if (hasHistory) View.VISIBLE else View.GONE
        val lastMessageTimeText = partner.lastMessageTimeText
        timeView.setText(lastMessageTimeText)
        timeView.visibility = if (hasHistory) View.VISIBLE else View.GONE
        // The separator is hidden only under the final row; with 5 items, only position 4 has
        // none.
        val isLastItem = adapterPos == fragment.items.size - 1
        separatorView.visibility = if (isLastItem) View.GONE else View.VISIBLE
    }
}
