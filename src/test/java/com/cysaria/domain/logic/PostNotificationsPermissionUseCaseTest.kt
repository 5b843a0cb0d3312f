/*
 * Checks when PostNotificationsPermissionUseCase asks for the notification permission. The request
 * depends on the signed-in state in UserIdStorage and on the last-shown time in AppPrefsImpl. A
 * signed-in user is asked at once, not again right after a request, and again once the stored time
 * lies 12 hours back. A signed-out user is not asked.
 */
package com.cysaria.domain.logic

import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.user.domain.UserIdStorage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PostNotificationsPermissionUseCaseTest {
    private val context = RuntimeEnvironment.getApplication()
    private val userIdStorage = UserIdStorage(context)
    private val isAuthorized = IsAuthorized(userIdStorage)

    @Test
    fun notificationPermissionIsAskedAtMostEvery12Hours() {
        // A stored user_id is what IsAuthorized treats as signed in.
        userIdStorage.preferences.edit().putString("user_id", "1").commit()
        val appPrefs = AppPrefsImpl(context)
        val useCase = PostNotificationsPermissionUseCase(appPrefs, isAuthorized)
        assertTrue(useCase.shouldRequestPermission())

        // onPermissionRequested stores the current time, which blocks another request straight
        // away.
        useCase.onPermissionRequested()
        assertFalse(useCase.shouldRequestPermission())

        // Moving the stored time 12 hours into the past makes the request due again.
        appPrefs.postNotificationsPermissionShownAt = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(12)
        assertTrue(useCase.shouldRequestPermission())

        // With user_id removed, the user counts as signed out and is not asked, even though the
        // interval has passed.
        userIdStorage.preferences.edit().remove("user_id").commit()
        assertFalse(useCase.shouldRequestPermission())
    }
}
