/*
 * Decides whether to show the notification permission prompt. onPermissionRequested stores the
 * time the prompt was shown, and shouldRequestPermission allows another prompt only after 12 hours
 * from that stamp and only for a logged-in user. Skipping onPermissionRequested leaves the old
 * stamp in place, so the time check stays met.
 */
package com.cysaria.domain.logic

import com.cysaria.domain.prefs.AppPrefs
import com.cysaria.v3.auth.domain.IsAuthorized
import java.util.concurrent.TimeUnit

class PostNotificationsPermissionUseCase(
    private val appPrefs: AppPrefs,
    private val isAuthorized: IsAuthorized,
) {
    companion object {
        private val REQUEST_DELAY_MS = TimeUnit.HOURS.toMillis(12)
    }

    fun onPermissionRequested() {
        appPrefs.setPostNotificationsPermissionShownAt(System.currentTimeMillis())
    }

    fun shouldRequestPermission(): Boolean {
        val timeNow = System.currentTimeMillis()
        // REQUEST_DELAY_MS is 43,200,000. For example, a prompt shown at time T allows another
        // from T + 43,200,000 ms, counting exactly 12 hours.
        val shouldRequestByTime = (timeNow - appPrefs.getPostNotificationsPermissionShownAt() >= REQUEST_DELAY_MS)
        return shouldRequestByTime && isAuthorized.isLoggedIn()
    }
}
