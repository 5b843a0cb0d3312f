package com.cysaria.v3.ui.activity

import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * Stores the height of [rootLayout] as the screen height in the app preferences
 * once the layout has been measured.
 *
 * @property rootLayout the measured root container
 * @property activity activity that holds the preferences
 */
class ScreenHeightLayoutListener(
    private val rootLayout: ConstraintLayout,
    private val activity: StartupActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val view = rootLayout

        if (view.measuredWidth > 0 && view.measuredHeight > 0) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val prefs = activity.appPrefs
            if (prefs.screenHeight != view.height) {
                prefs.screenHeight = view.height
            }
        }
    }
}
