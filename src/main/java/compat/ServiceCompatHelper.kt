package compat

import android.app.Service
import androidx.core.app.ServiceCompat

object ServiceCompatHelper {
    /** Leaves the foreground state and removes its notification. */
    @JvmStatic
    fun stopForegroundCompat(service: Service) {
        ServiceCompat.stopForeground(service, ServiceCompat.STOP_FOREGROUND_REMOVE)
    }
}
