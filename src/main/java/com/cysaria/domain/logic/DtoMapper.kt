/*
 * Converts API response objects into the app's models for partners, users, account updates, social
 * login results and snap albums. A partner is built from a user mapped by createUser, and then the
 * chat and unread fields are added. Nullable counters and flags get zero or false defaults, so the
 * models never carry those nulls. Name colours pass through getNameColor, which expands short hex
 * forms and turns unparsable values into null.
 */
package com.cysaria.domain.logic

import android.graphics.Color
import logging.Logger
import com.cysaria.domain.api.dto.response.PartnerDto
import com.cysaria.domain.api.dto.response.SnapAlbumDto
import com.cysaria.domain.api.dto.response.SnapsInfoDto
import com.cysaria.domain.api.dto.response.SocialLoginResponse
import com.cysaria.domain.api.dto.response.UpdateDto
import com.cysaria.domain.api.dto.response.UserDto
import com.cysaria.domain.model.Partner
import com.cysaria.v3.model.SocialLoginResult
import com.cysaria.v3.model.Update
import com.cysaria.v3.model.User
import com.cysaria.v3.ui.snap.model.SnapAlbum
import com.cysaria.v3.ui.snap.model.SnapsInfo

object DtoMapper {
    /**
     * A null list gives an empty list rather than null.
     */
    fun createPartners(dtos: List<PartnerDto>?): List<Partner> {
        return dtos?.map { createPartner(it) } ?: emptyList()
    }

    /**
     * Copies the chat state from the DTO: unread defaults to 0, and the message text and
     * timestamps pass through as they are. Name colours are kept only for premium users, otherwise
     * both are null. The avatar URI is taken at size 120.
     */
    private fun createPartner(dto: PartnerDto): Partner = dto.run {
        val user = createUser(this.user)
        Partner(
            userId              = user.id,
            userUrl             = user.userUrl,
            name                = user.displayName,
            nameColor           = if (user.premium) user.nameColor else null,
            nameColorAlt        = if (user.premium) user.nameColorAlt else null,
            avatarUri           = user.avatar.getImageUriByType(120).toString(),
            thumbnailColor      = user.avatar.thumbnailColor,
            newMessagesCount    = unread ?: 0,
            lastMessage         = lastMessage,
            lastMessagesTimeMillis = lastMessagesTimestamp,
            lastMessageTimeText = lastMessageTimestampText,
            isBusinessAccount   = !dto.user.businessName.isNullOrEmpty(),
            deleted             = user.deleted,
            isSystem            = dto.isSystem,
        )
    }

    /**
     * Every call in this object leaves isOwn at false, so canSendMessages comes out true.
     * displayName uses businessName when it is non-empty and falls back to name. The url loses one
     * leading slash ("/abc" becomes "abc"), and a null url becomes "".
     */
    private fun createUser(dto: UserDto, isOwn: Boolean = false): User = dto.run {
        User(
            id           = id,
            name         = name,
            businessName = businessName,
            displayName  = if (!businessName.isNullOrEmpty()) businessName else dto.name,
            age          = age ?: 0,
            avatar       = dto.avatar,
            smallAvatarUrl = avatar.getImageUrlByType(48),
            nameColor    = getNameColor(dto.nameColor),
            nameColorAlt = getNameColor(dto.nameColorAlt),
            premium      = premium ?: false,
            userUrl      = (url ?: "").removePrefix("/"),
            carGenerationId = dto.carGeneration?.id,
            carGenerationLabel = dto.carGeneration?.fullName,
            canSendMessages = !isOwn,
            deleted      = deleted ?: false,
        )
    }

    /**
     * Builds a partner with no conversation yet: zero unread messages and null message text and
     * times. isSystem comes from the caller rather than from the DTO.
     */
    fun createPartner(dto: UserDto, isSystem: Boolean?): Partner {
        val user = createUser(dto)
        return Partner(
            userId              = user.id,
            userUrl             = user.userUrl,
            name                = user.displayName,
            nameColor           = if (user.premium) user.nameColor else null,
            nameColorAlt        = if (user.premium) user.nameColorAlt else null,
            avatarUri           = user.avatar.getImageUriByType(120).toString(),
            thumbnailColor      = user.avatar.thumbnailColor,
            newMessagesCount    = 0,
            lastMessage         = null,
            lastMessagesTimeMillis = null,
            lastMessageTimeText = null,
            isBusinessAccount   = !user.businessName.isNullOrEmpty(),
            deleted             = user.deleted,
            isSystem            = isSystem,
        )
    }

    /**
     * A null input gives null. Strings whose length is not 4 go to the parser unchanged.
     */
    private fun getNameColor(string: String?): Int? {
        val fixed = string?.let {
            StringBuilder(it)
                .also { sb -> if (it.length == 4) {
                    // Expand the short hex form, e.g. #05a -> #0055aa
                    sb.insert(3, it[3].toString())
                    // The inserts run from the highest index down, so each earlier position in the
                    // builder still lines up with the original string; reading characters from it
                    // rather than sb avoids picking up inserted ones.
                    sb.insert(2, it[2].toString())
                    sb.insert(1, it[1].toString())
                } }
                .toString()
        }
        // Color.parseColor throws IllegalArgumentException for unknown formats; that case is
        // logged with both strings and yields null instead of failing the whole mapping.
        return fixed?.let {
            try {
                Color.parseColor(it)
            } catch (e: IllegalArgumentException) {
                Logger.error("Failed parse name color (original: $string, fixed $fixed)")
                null
            }
        }
    }

    /**
     * Unread counters default to 0 and webAddresses defaults to an empty map when the server omits
     * them.
     */
    fun createUpdate(updateDto: UpdateDto): Update {
        return Update(
            user           = createUser(updateDto.user),
            cars           = updateDto.cars,
            unreadPartnersCount = updateDto.unreadPartners ?: 0,
            unreadEventsCount   = updateDto.unreadEvents ?: 0,
            unreadAlertsCount   = updateDto.unreadAlerts ?: 0,
            unreadMenuCount     = updateDto.unreadMenu ?: 0,
            snaps          = updateDto.snaps,
            webAddresses   = updateDto.webAddresses ?: emptyMap(),
        )
    }

    /**
     * update stays null unless both user and snaps are present, while redirectUrl is passed
     * through in either case, so a response carrying only a redirect still maps.
     */
    fun createSocialLoginUpdate(dto: SocialLoginResponse): SocialLoginResult = SocialLoginResult(
        update = if (dto.user == null || dto.snaps == null) null
        else Update(
            user           = createUser(dto.user),
            cars           = dto.cars,
            unreadPartnersCount = dto.unreadPartners ?: 0,
            unreadEventsCount   = dto.unreadEvents ?: 0,
            unreadAlertsCount   = dto.unreadAlerts ?: 0,
            unreadMenuCount     = dto.unreadMenu ?: 0,
            snaps          = dto.snaps,
            webAddresses   = dto.webAddresses ?: emptyMap(),
        ),
        redirectUrl = dto.redirectUrl,
    )

    /**
     * A null DTO maps to SnapsInfo's default instance. albumsLimitReached defaults to false, and
     * the title and text limits are copied as given.
     */
    fun createSnapInfo(dto: SnapsInfoDto?): SnapsInfo = if (dto == null) SnapsInfo() else SnapsInfo(
        albums = dto
            .albums
            .map { createSnapAlbum(it) },
        isAlbumsLimitReached = dto.albumsLimitReached ?: false,
        albumTitleMin       = dto.albumTitleMin,
        albumTitleMax       = dto.albumTitleMax,
        snapTextMax         = dto.snapTextMax,
    )

    /**
     * full defaults to false. The other fields are copied unchanged.
     */
    fun createSnapAlbum(dto: SnapAlbumDto): SnapAlbum = SnapAlbum(
        id         = dto.id,
        title      = dto.title,
        cover      = dto.cover,
        count      = dto.count,
        hidden     = dto.hidden,
        full       = dto.full ?: false,
    )
}
