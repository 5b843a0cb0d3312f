package com.cysaria.domain.api.dto.response

/**
 * Like UpdateDto, but user and snaps are absent until the account is complete; redirectUrl says
 * where the sign-in page continues.
 */
data class SocialLoginResponse(
    val user: UserDto?,
    val cars: List<CarDto>,
    val unreadPartners: Int?,
    val unreadEvents: Int?,
    val unreadAlerts: Int?,
    val unreadMenu: Int?,
    val snaps: SnapsInfoDto?,
    val webAddresses: Map<String, String>?,
    val redirectUrl: String?,
)
