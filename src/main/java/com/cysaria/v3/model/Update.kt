/*
 * Immutable bundle of the user, their cars, unread counters, snap info and a string-to-string
 * address map; counters default to zero.
 */
package com.cysaria.v3.model

import com.cysaria.domain.api.dto.response.CarDto
import com.cysaria.domain.api.dto.response.SnapsInfoDto

data class Update(
    val user: User,
    val cars: List<CarDto>,
    val unreadPartnersCount: Int = 0,
    val unreadEventsCount: Int = 0,
    val unreadAlertsCount: Int = 0,
    val unreadMenuCount: Int = 0,
    val snaps: SnapsInfoDto,
    val webAddresses: Map<String, String>
)
