/*
 * When invoked, shows a short toast on the activity built from the
 * url_parsed_fallback_browser_error text and the given url.
 */
package com.cysaria.v3.ui.common

import android.widget.Toast
import com.cysaria.R

internal class DriveActivityStartExternalBrowser1(
    private val activity: DriveActivity,
    private val url: String
) : () -> Unit {

    override fun invoke() {
        Toast.makeText(
                activity,
                activity.getString(R.string.url_parsed_fallback_browser_error, url),
                Toast.LENGTH_SHORT
        ).show()
    }
}
