/*
 * Holds four badge counts, each zero unless supplied.
 */
package com.cysaria.domain.model

data class BubblesInfo(
    val chatBadge: Int = 0,
    val feedBadge: Int = 0,
    val notificationBadge: Int = 0,
    val menuBadge: Int = 0,
)
