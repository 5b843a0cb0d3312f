/*
 * Forwards each visibility change it receives to the activity's onVisibilityChanged.
 */
package com.cysaria.v3.ui.common

internal class DriveActivityOnCreate1(private val activity: DriveActivity) : (Boolean) -> Unit {

    override fun invoke(visible: Boolean) {
        activity.onVisibilityChanged(visible)
    }
}
