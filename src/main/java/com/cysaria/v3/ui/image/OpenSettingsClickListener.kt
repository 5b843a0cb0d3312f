package com.cysaria.v3.ui.image

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View

/**
 * Opens this app's system details screen. If no activity handles the intent, the exception goes to
 * C6.c_2.a.d instead of crashing.
 */
class OpenSettingsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val uri = Uri.fromParts("package", context.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            C6.c_2.a.d(e)
        }
    }
}
