/*
 * Navigates to a stage by handing a NavigateTo command to the navigator.
 */
package com.cysaria.v3.ui.snap

import com.shedi.androidkit.navigation.NavigateTo

internal fun CreateSnapViewModel.openStage(stage: SnapStage) {
    navigator.execute(NavigateTo(stage))
}
