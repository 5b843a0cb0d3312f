/*
 * Reports push as available only when Play services answer SUCCESS, so any other status, even one
 * the user could resolve, gives false.
 */
package platform

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import javax.inject.Inject

/** Push needs Play services. */
class DefaultPushAvailability @Inject constructor() : PushAvailability {
    override fun isAvailable(context: Context): Boolean =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS
}
