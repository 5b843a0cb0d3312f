package com.cysaria.v3.settings

import com.cysaria.UiMode
import com.cysaria.UiModeController
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class UiModeViewModelTest {
    // App is not startable yet, so a restart is a new controller over new prefs, as App builds them.
    @Test
    fun chosenThemeIsReadBackAfterRestart() {
        val context = RuntimeEnvironment.getApplication()
        UiModeViewModel(UiModeController(context, AppPrefsImpl(context))).setUiMode(UiMode.Dark)

        val afterRestart = UiModeViewModel(UiModeController(context, AppPrefsImpl(context)))

        assertEquals(UiMode.Dark, afterRestart.uiModeFlow.value)
    }
}
