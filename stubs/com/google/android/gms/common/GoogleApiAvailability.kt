// Stand-in for Play services' GoogleApiAvailability (not served here): the Play services stand-ins
// in stubs/ answer on this host, so they count as available and no fix-up dialog is needed.
package com.google.android.gms.common

import android.app.Activity
import android.app.Dialog
import android.content.Context

class GoogleApiAvailability private constructor() {
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS

    fun isUserResolvableError(errorCode: Int): Boolean = false

    fun getErrorDialog(activity: Activity, errorCode: Int, requestCode: Int): Dialog? = null

    companion object {
        private val instance = GoogleApiAvailability()

        @JvmStatic
        fun getInstance(): GoogleApiAvailability = instance
    }
}
