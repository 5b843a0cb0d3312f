/*
 * Menu entry for the profile row: avatarUrl is loaded into a circle over a camera placeholder
 * tinted with thumbnailColor, and nickname and name are shown as text. equals compares all five
 * fields. ItemDiffCallback treats profiles with equal url and name as the same row, so changes to
 * the other fields update it in place.
 */
package app.menu.list

import app.util.SharedUtils

class ProfileItem(
    val url: String?,
    val name: String?,
    val nickname: String,
    val avatarUrl: String?,
    val thumbnailColor: Int
) : MenuListEntry() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProfileItem) {
            return false
        }
        if (this.url != other.url) {
            return false
        }
        if (this.name != other.name) {
            return false
        }
        if (this.nickname != other.nickname) {
            return false
        }
        if (this.avatarUrl != other.avatarUrl) {
            return false
        }
        return this.thumbnailColor == other.thumbnailColor
    }

    override fun hashCode(): Int {
        var hash = ((url?.hashCode() ?: 0) * 31 + (name?.hashCode() ?: 0)) * 31
        // The nickname step goes through SharedUtils.hashStringMix; a null url, name or avatarUrl
        // each adds 0.
        hash = SharedUtils.hashStringMix(nickname, hash, 31)
        hash = (hash + (avatarUrl?.hashCode() ?: 0)) * 31
        hash = hash + thumbnailColor
        return hash
    }

    override fun toString(): String {
        return SharedUtils.appendIntAndString(
            StringBuilder("Profile(url=").append(url)
                .append(", name=").append(name)
                .append(", nickname=").append(nickname)
                .append(", avatarUrl=").append(avatarUrl)
                .append(", thumbnailColor="), thumbnailColor, ")"
        )
    }
}
