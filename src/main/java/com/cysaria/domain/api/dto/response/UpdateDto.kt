package com.cysaria.domain.api.dto.response

/**
 * The signed-in user's state from login.cshtml and update.cshtml; missing counters read as null.
 */
data class UpdateDto(
    val user: UserDto,
    val cars: List<CarDto>,
    val unreadPartners: Int?,
    val unreadEvents: Int?,
    val unreadAlerts: Int?,
    val unreadMenu: Int?,
    val snaps: SnapsInfoDto,
    val webAddresses: Map<String, String>?,
)
