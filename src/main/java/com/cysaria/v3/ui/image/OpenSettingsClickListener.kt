package com.cysaria.v3.ui.image

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import timber.log.Timber

/**
 * Opens this app's system details screen. If no activity handles the intent, the exception is
 * logged instead of crashing.
 */
class OpenSettingsClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        val context = view.context
        val uri = Uri.fromParts("package", context.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)

        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Timber.e(e)
        }
    }
}
