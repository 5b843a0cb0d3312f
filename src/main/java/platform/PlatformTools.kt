package platform

import android.app.Activity
import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/**
 * Checks that Play services are usable and, when the user can fix them, shows the system's
 * dialog; its result comes back with [REQUEST_CODE].
 */
class PlatformTools {
    fun checkAvailability(context: Context, activity: Activity) {
        val availability = GoogleApiAvailability.getInstance()
        val status = availability.isGooglePlayServicesAvailable(context)
        if (status != ConnectionResult.SUCCESS && availability.isUserResolvableError(status)) {
            availability.getErrorDialog(activity, status, REQUEST_CODE)?.show()
        }
    }

    companion object {
        const val REQUEST_CODE = 1001
    }
}
