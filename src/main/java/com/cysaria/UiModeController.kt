/*
 * Keeps the light, dark or follow-system choice in AppPrefs and applies it to the running app.
 * getUiMode reads the stored AppCompat constant back as a UiMode. setUiMode saves first, then
 * applies. applyNightMode picks the platform call by SDK level, so the same choice works on old
 * and new Android versions.
 */
package com.cysaria

import android.app.UiModeManager
import android.content.Context
import android.os.Build
import androidx.appcompat.app.AppCompatDelegate
import com.cysaria.domain.prefs.AppPrefs

class UiModeController(
    val context: Context,
    val appPrefs: AppPrefs
) {
    fun getUiMode(): UiMode {
        // Any stored value other than NO or YES, such as FOLLOW_SYSTEM or an unset default, reads
        // as System.
        return when (appPrefs.preferredNightMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> UiMode.Light
            AppCompatDelegate.MODE_NIGHT_YES -> UiMode.Dark
            else -> UiMode.System
        }
    }

    /** Stores the choice, so it holds at the next launch, and applies it now. */
    fun setUiMode(uiMode: UiMode) {
        appPrefs.preferredNightMode = when (uiMode) {
            UiMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
            UiMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
            UiMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
        }
        applyNightMode(uiMode)
    }

    /**
     * Applies without saving; use setUiMode for a choice that must be kept.
     */
    fun applyNightMode(uiMode: UiMode) {
        // On Android 12 (S) and later the choice goes to the system UiModeManager; earlier
        // versions use AppCompat's process-wide default instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setApplicationNightMode(
                when (uiMode) {
                    UiMode.Light -> UiModeManager.MODE_NIGHT_NO
                    UiMode.Dark -> UiModeManager.MODE_NIGHT_YES
                    // MODE_NIGHT_AUTO is the framework counterpart of AppCompat's FOLLOW_SYSTEM
                    // used below.
                    UiMode.System -> UiModeManager.MODE_NIGHT_AUTO
                }
            )
        } else {
            AppCompatDelegate.setDefaultNightMode(
                when (uiMode) {
                    UiMode.Light -> AppCompatDelegate.MODE_NIGHT_NO
                    UiMode.Dark -> AppCompatDelegate.MODE_NIGHT_YES
                    UiMode.System -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                }
            )
        }
    }
}
