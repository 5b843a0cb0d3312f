/*
 * Describes a menu row's icon: ItemViewHolder loads url, picks a circle crop for some names, and
 * uses canTint and style to choose a tint color. equals and hashCode cover all four fields.
 */
package app.menu.list

import app.menu.list.MenuListEntry.MenuItemIconStyle

class MenuIcon(val name: String?, val url: String?, val canTint: Boolean, val style: MenuItemIconStyle) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MenuIcon) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.canTint != other.canTint) {
            return false
        }
        return this.style == other.style
    }

    override fun hashCode(): Int {
        var hash = name?.hashCode() ?: 0
        hash = hash * 31 + (if (url != null) url.hashCode() else 0)
        // 1231 and 1237 are the values java.lang.Boolean.hashCode gives for true and false.
        hash = hash * 31 + (if (canTint) 1231 else 1237)
        hash = hash * 31 + style.hashCode()
        return hash
    }

    override fun toString(): String {
        return "Icon(name=" + name + ", url=" + url + ", canTint=" + canTint + ", style=" + style + ")"
    }
}
