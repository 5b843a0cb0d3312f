/*
 * Produces a stream of mileage limit errors. Each new limits value restarts a combination of the
 * mileage and unit flows, and each pair is checked against that unit's maximum.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.v3.ui.post.info.adapter.MileageUnitsArrayAdapter
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest
import limits.PostInfoLimits as InputLimits

@OptIn(ExperimentalCoroutinesApi::class)
fun PostInfoViewModel.mileageInputErrors(): Flow<InputLimitError?> {
    // transformLatest cancels the previous combine when limits change, so later pairs are judged
    // by the newest limits.
    return limits.transformLatest { limits ->
        emitAll(combine(mileage, mileageUnit) { mileage, unit ->
            mileageInputError(mileage, unit, limits)
        })
    }
}

private fun mileageInputError(mileage: Int?, unit: String?, limits: InputLimits): InputLimitError? {
    // Without both a mileage and a unit there is nothing to check, so no error is produced.
    val safeMileage = mileage ?: return null
    val safeUnit = unit ?: return null
    // Units other than KM and MILE produce no error; e.g. 1000 km with kmMax 999 gives
    // InputLimitError(999).
    return when (MileageUnitsArrayAdapter.MileageUnit.fromString(safeUnit)) {
        MileageUnitsArrayAdapter.MileageUnit.KM -> {
            if (safeMileage > limits.kmMax) {
                return InputLimitError(limits.kmMax)
            }
            null
        }
        MileageUnitsArrayAdapter.MileageUnit.MILE -> {
            if (safeMileage > limits.mileMax) {
                return InputLimitError(limits.mileMax)
            }
            null
        }
        else -> null
    }
}
