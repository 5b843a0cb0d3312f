/*
 * Groups settings: a tracing switch, record types and groups, currencies, session id, redirect
 * pattern, car cost and mileage limits, plus a nullable URL and address map.
 */
package com.cysaria.v3.model

import com.cysaria.domain.api.dto.response.RecordType
import com.cysaria.domain.api.dto.response.RecordTypeGroup

data class InitInfo(
    val disableTracing: Boolean,
    val autoRuUrl: String?,
    val recordTypes: List<RecordType>,
    val recordTypeGroups: List<RecordTypeGroup>,
    val webAddresses: Map<String, String>?,
    val currencies: List<CurrencyUnit>,
    val sessionId: String,
    val redirectPattern: String,
    val maxCarPostCost: Int,
    val maxCarMileageInKm: Int,
    val maxCarMileageInMi: Int,
)
