/*
 * Stores zero under the saved-state snap index key, which selects the first stage.
 */
package com.cysaria.v3.ui.snap

internal fun CreateSnapViewModel.resetSnapIndex() {
    savedStateHandle["savedState_snapIndex"] = 0
}
