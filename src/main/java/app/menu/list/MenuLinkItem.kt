/*
 * Menu entry for a tappable row whose fields feed ItemViewHolder: title text, link url, an
 * optional icon and bubble, a marker, one-line truncation and a divider. equals covers all seven
 * fields, so any visible change makes DiffUtil rebind the row. ItemDiffCallback keys the row's
 * identity on url and title only.
 */
package app.menu.list

import app.text.MessageFormatter

class MenuLinkItem(
    val title: String,
    val url: String?,
    val icon: MenuIcon?,
    val bubbleText: String?,
    val isMarked: Boolean,
    val allowTruncate: Boolean,
    val withDivider: Boolean
) : MenuListEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MenuLinkItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.icon != other.icon) {
            return false
        }
        if (this.bubbleText != other.bubbleText) {
            return false
        }
        if (this.isMarked != other.isMarked) {
            return false
        }
        if (this.allowTruncate != other.allowTruncate) {
            return false
        }
        return this.withDivider == other.withDivider
    }

    override fun hashCode(): Int {
        // Combines fields by multiplying by 31 and adding, with 0 for each null. For example, a
        // title "A" hashes to 65, and a null url then gives 65 * 31 + 0 = 2015.
        var hash = title.hashCode()
        hash = hash * 31 + (if (url != null) url.hashCode() else 0)
        hash = hash * 31 + (if (icon != null) icon.hashCode() else 0)
        hash = hash * 31 + (if (bubbleText != null) bubbleText.hashCode() else 0)
        hash = hash * 31 + (if (isMarked) 1231 else 1237)
        hash = hash * 31 + (if (allowTruncate) 1231 else 1237)
        hash = hash * 31 + (if (withDivider) 1231 else 1237)
        return hash
    }

    override fun toString(): String {
        return MessageFormatter.format(
            StringBuilder("MenuItem(title=").append(title)
                .append(", url=").append(url)
                .append(", icon=").append(icon)
                .append(", bubbleText=").append(bubbleText)
                .append(", isMarked=").append(isMarked)
                .append(", allowTruncate=").append(allowTruncate)
                .append(", withDivider="), withDivider, ")")
    }
}
