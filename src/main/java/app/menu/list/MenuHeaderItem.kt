/*
 * Menu entry for a section header that carries only a title; two headers are equal exactly when
 * their titles are, and a null title hashes to 0.
 */
package app.menu.list

import app.util.SharedUtils

class MenuHeaderItem(val title: String?) : MenuListEntry() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MenuHeaderItem) {
            return false
        }
        if (this.title != other.title) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return title?.hashCode() ?: 0
    }

    override fun toString(): String {
        return SharedUtils.appendTwoStrings(StringBuilder("MenuHeader(title="), title, ")")
    }
}
