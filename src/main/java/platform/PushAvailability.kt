package platform

import android.content.Context

/** Whether push messages can reach this device. */
interface PushAvailability {
    fun isAvailable(context: Context): Boolean
}
