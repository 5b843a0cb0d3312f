/*
 * Builds the user agent from the control_110 string format, filling in a fixed version text, the
 * OS release, the device type, the device's maker, model and codename, a fixed number and the app
 * name.
 */
package com.cysaria

import android.content.Context
import android.os.Build
import config.NetworkConfig

class UserAgentHolder(context: Context) : NetworkConfig {

    /**
     * Built once on first read, then cached for later requests.
     */
    override val userAgent: String by lazy {
        // The isTablet boolean resource picks the device type, so it follows the resources chosen
        // for the device.
        val deviceType = if (context.resources.getBoolean(R.bool.isTablet)) {
            "Tablet"
        } else {
            "Smartphone"
        }

        context.getString(
            R.string.control_110,
            "1.18.917", Build.VERSION.RELEASE, deviceType,
            Build.MANUFACTURER, Build.MODEL, Build.DEVICE, 29056011,
            context.getString(R.string.app_name)
        )
    }
}
