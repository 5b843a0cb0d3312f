/*
 * Immutable user profile whose isModified compares it with another copy field by field.
 */
package com.cysaria.v3.model

import com.cysaria.logic.api.model.Image

data class User(
    val id: Long,
    val name: String,
    val businessName: String?,
    val displayName: String,
    val age: Int,
    val avatar: Image,
    val smallAvatarUrl: String? = null,
    val nameColor: Int?,
    val nameColorAlt: Int?,
    val premium: Boolean,
    val userUrl: String,
    val carGenerationId: Long? = null,
    val carGenerationLabel: String? = null,
    val canSendMessages: Boolean,
    val deleted: Boolean,
) {
    /**
     * True for a null argument or when id, names, age, small avatar, name colour, premium, URL,
     * messaging flag or avatar differ; nameColorAlt, car generation fields and deleted are not
     * compared.
     */
    fun isModified(user: User?): Boolean =
        user == null || (id != user.id || name != user.name ||
                businessName != user.businessName || displayName != user.displayName ||
                age != user.age || smallAvatarUrl != user.smallAvatarUrl ||
                nameColor != user.nameColor || premium != user.premium ||
                userUrl != user.userUrl || canSendMessages != user.canSendMessages ||
                avatar != user.avatar)
}
