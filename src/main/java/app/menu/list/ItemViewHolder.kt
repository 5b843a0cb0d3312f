/*
 * Binds one menu row, either a menu link or the profile row, from a MenuListEntry. The constructor
 * finds the child views its layout needs and wraps them in a binding: viewType 1 needs avatar,
 * nickname and name, and any other value needs bubble, divider, icon, marker and title. bind casts
 * the entry to MenuLinkItem for viewType 0 and to ProfileItem otherwise. It then loads the image
 * with Glide, fills in texts and visibilities, and sets a ClickDispatcher holding the entry and
 * this holder as the root's click listener.
 */
package app.menu.list

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import app.click.ClickDispatcher
import app.databinding.ChatInputBinding
import app.databinding.ItemBinding
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

// viewType 1 holds a profile row, 0 a menu item row
class ItemViewHolder(view: View, onClick: Function2<String?, String, Unit>, val viewType: Int) : BaseItemViewHolder(view) {
    /**
     * MenuAdapter passes onProfileClick for profile rows and onMenuItemClick for menu rows.
     */
    val clickListener: Function2<String?, String, Unit> = onClick
    val binding: d1.a_2

    /**
     * Every child must exist in the inflated layout, or construction fails with a
     * NullPointerException naming the missing id. A layout edit that drops a view therefore fails
     * when the first holder is created rather than on bind.
     */
    init {
        if (viewType != 1) {
            val bubbleText: TextView = d3.a_2.d(view, R.id.bubble)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.bubble)
                )
            val dividerLine: View = d3.a_2.d(view, R.id.divider)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.divider)
                )
            val iconImage: ImageView = d3.a_2.d(view, R.id.icon)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.icon)
                )
            val markerDot: View = d3.a_2.d(view, R.id.marker)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.marker)
                )
            val titleText: TextView = d3.a_2.d(view, R.id.title)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.title)
                )
            // The root view is cast to LinearLayout, so both row layouts must keep a LinearLayout
            // root.
            binding = ChatInputBinding(
                view as LinearLayout, bubbleText,
                dividerLine, iconImage, markerDot, titleText
            )
        } else {
            val avatarImage: ImageView = d3.a_2.d(view, R.id.avatar)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.avatar)
                )
            val nicknameText: TextView = d3.a_2.d(view, R.id.nickname)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.nickname)
                )
            val nameText: TextView = d3.a_2.d(view, R.id.name)
                ?: throw NullPointerException("Missing required view with ID: " +
                    view.resources.getResourceName(R.id.name)
                )
            binding = ItemBinding(
                view as LinearLayout, avatarImage,
                nicknameText, nameText, 1
            )
        }
    }

    override fun bind(item: MenuListEntry) {
        when (viewType) {
            0 -> {
                // The item must be a MenuLinkItem for viewType 0, or the cast throws.
                val menuItem = item as MenuLinkItem
                val requestManager = Glide.with(a.context)
                val icon = menuItem.icon
                // A null icon still goes through Glide with a null model, which replaces any image
                // that a recycled holder showed before.
                var requestBuilder = requestManager.load(icon?.url)
                val iconName = icon?.name
                // "drom" and "user-car" icons use a different transformation from other icons
                val transformation = if (iconName == "drom" || iconName == "user-car") {
                    CircleCrop()
                } else {
                    CenterCrop()
                }
                requestBuilder = requestBuilder.transform(transformation)
                val b = binding as ChatInputBinding
                val ivIcon = b.icon
                requestBuilder.into(ivIcon)
                // Visibility and tint are set in both branches because holders are reused;
                // skipping the reset would leave the previous row's icon state behind.
                if (icon != null) {
                    ivIcon.visibility = View.VISIBLE
                    var tint: ColorStateList? = null
                    if (icon.canTint) {
                        val context = a.context
                        // An ordinal other than 0 or 1 throws, so a new MenuItemIconStyle value
                        // needs a branch here.
                        val colorRes = when (icon.style.ordinal) {
                            0 -> R.color.text_main
                            1 -> R.color.text_secondary
                            else -> throw NoWhenBranchMatchedException()
                        }
                        tint = ColorStateList.valueOf(context.getColor(colorRes))
                    }
                    ivIcon.imageTintList = tint
                } else {
                    ivIcon.visibility = View.GONE
                    ivIcon.imageTintList = null
                }
                val allowTruncate = menuItem.allowTruncate
                // With truncation the title is one line ending in an ellipsis; without it there is
                // no line limit and no ellipsis.
                val maxLines: Int = if (!allowTruncate) Int.MAX_VALUE else 1
                val tvTitle = b.title as TextView
                tvTitle.maxLines = maxLines
                tvTitle.ellipsize = if (allowTruncate) TextUtils.TruncateAt.END else null
                tvTitle.text = menuItem.title
                b.marker.visibility = if (menuItem.isMarked) View.VISIBLE else View.GONE
                val tvBubble = b.bubble
                val bubbleText = menuItem.bubbleText
                tvBubble.text = bubbleText
                // Null and empty text both hide the bubble: "" hides it, "3" shows it.
                tvBubble.visibility = if (bubbleText != null && bubbleText.length != 0) View.VISIBLE else View.GONE
                b.divider.visibility = if (menuItem.withDivider) View.VISIBLE else View.GONE
                // The listener is replaced on every bind so the dispatcher carries the entry now
                // shown, not one from before recycling.
                val clickDispatcher = ClickDispatcher(menuItem, 1, this)
                b.root.setOnClickListener(clickDispatcher)
            }
            else -> {
                val profile = item as ProfileItem
                val requestManager = Glide.with(a)
                val avatarUrl = profile.avatarUrl
                val requestBuilder = requestManager.load(avatarUrl)
                val context = a.context
                // mutate gives this copy its own state, so the tint does not spread to other users
                // of the same drawable resource; if getDrawable returns null, no placeholder is
                // set.
                val placeholder = context.getDrawable(R.drawable.ic_camera)?.mutate()
                placeholder?.setTint(profile.thumbnailColor)
                val errorDrawable = ColorDrawable(-7829368)
                // The tinted camera shows while loading, the solid color drawable replaces it if
                // loading fails, and the result is cropped to a circle.
                val transformed = requestBuilder.placeholder(placeholder).error(errorDrawable).transform(CircleCrop())
                val b = binding as ItemBinding
                val avatarImage = b.avatar
                transformed.into(avatarImage as ImageView)
                val nickText = b.nickname as TextView
                val nickname = profile.nickname
                nickText.text = nickname
                val nameText = b.name
                val name = profile.name
                // name may be null, which leaves the TextView empty.
                nameText.text = name
                val clickDispatcher = ClickDispatcher(profile, 2, this)
                b.root.setOnClickListener(clickDispatcher)
            }
        }
    }
}
