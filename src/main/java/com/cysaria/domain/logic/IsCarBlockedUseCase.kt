/*
 * Looks a car id up in the stored car model list, and unknown ids count as not blocked.
 */
package com.cysaria.domain.logic

import com.cysaria.domain.prefs.UpdatePrefs

class IsCarBlockedUseCase(
    private val updatePrefs: UpdatePrefs
) {

    fun get(carId: Long): Boolean {
        return updatePrefs.getCarModelList()
            .firstOrNull { it.id == carId }
            ?.blocked ?: false
    }

}
