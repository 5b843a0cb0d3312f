/*
 * Checks that ClearAuth.clearAll signs the user out and removes each piece of user data the test
 * puts in place: the stored user id, the push token, the cached profile and the rows of both chat
 * message tables. The @Before step fakes a signed-in device by setting ANDROID_ID and writing a
 * user id straight into UserIdStorage's preferences, which IsAuthorized then reads.
 */
package com.cysaria.v3.auth.domain

import android.provider.Settings
import app.db.DatabaseProvider
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.logic.api.model.Image
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.SendingMessage
import com.cysaria.v3.model.User
import com.cysaria.v3.user.domain.UserIdStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClearAuthTest {
    private val context = RuntimeEnvironment.getApplication()
    private val userIdStorage = UserIdStorage(context)
    private val isAuthorized = IsAuthorized(userIdStorage)

    @Before
    fun signIn() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device")
        userIdStorage.preferences.edit().putString("user_id", "1").commit()
    }

    @Test
    fun clearAllWipesTheUsersData() {
        val apiPrefs = ApiPrefsImpl(context).apply { pushToken = "token" }
        val updatePrefs = UpdatePrefsImpl(context)
        updatePrefs.updateUserProfile(User(1, "Alex", null, "Alex", 34, Image(), null, null, null, false, "alex", null, null, false, false))
        val db = DatabaseProvider(context)
        db.helper.chatMessageDao.create(ChatMessage().apply { id = 7; partnerId = 2 })
        db.helper.sendingMessageDao.create(SendingMessage.newTextMessage(2, "hi"))
        // Guards the test: if the @Before sign-in had not taken effect, the logged-out assertion
        // below would pass for the wrong reason.
        assertTrue(isAuthorized.isLoggedIn())

        ClearAuth(userIdStorage, apiPrefs, updatePrefs, db).clearAll()

        assertFalse(isAuthorized.isLoggedIn())
        assertNull(apiPrefs.pushToken)
        // A fresh instance reads from storage, so this also catches a profile that was cleared
        // only in memory.
        assertNull(UpdatePrefsImpl(context).getUserProfile())
        assertEquals(0L, db.helper.chatMessageDao.countOf())
        assertEquals(0L, db.helper.sendingMessageDao.countOf())
    }
}
