/*
 * Holds the chosen UI mode for the settings screen. Its state flow starts from the controller's
 * value, and each write goes to the controller first.
 */
package com.cysaria.v3.settings

import com.cysaria.UiMode
import com.cysaria.UiModeController
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import viewmodel.EventEmitter

class UiModeViewModel(private val appUiMode: UiModeController) : EventEmitter() {
    val uiModeController get() = appUiMode

    val uiModeState = MutableStateFlow(appUiMode.getUiMode())
    val uiModeFlow: StateFlow<UiMode> = uiModeState.asStateFlow()

    fun setUiMode(mode: UiMode) {
        appUiMode.setUiMode(mode)
        // If the controller call throws, this line is skipped and observers keep the old mode.
        uiModeState.value = mode
    }
}
