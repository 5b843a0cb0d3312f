/*
 * Derives the initial mileage text and unit: a null mileage becomes empty text, and a null unit
 * defaults to KM.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.v3.ui.post.info.adapter.MileageUnitsArrayAdapter

fun mileageState(
        initialState: PostInfo
) = (initialState.mileage?.toString() ?: "") to (initialState.mileageUnit?.let { unit ->
    MileageUnitsArrayAdapter.MileageUnit.fromString(unit)
} ?: MileageUnitsArrayAdapter.MileageUnit.KM)
