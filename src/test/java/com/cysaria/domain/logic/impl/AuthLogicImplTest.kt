package com.cysaria.domain.logic.impl

import androidx.work.Configuration
import androidx.work.WorkManager
import com.cysaria.android.TestSite
import com.cysaria.android.push.PushTokenWorker
import com.cysaria.v3.auth.domain.IsAuthorized
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthLogicImplTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun loginLinkStoresTheUserAndQueuesThePushTokenWork() {
        if (!WorkManager.isInitialized()) WorkManager.initialize(site.context, Configuration.Builder().build())
        site.userIdStorage.preferences.edit().putString("user_id", null).commit()
        val authLogic = AuthLogicImpl(site.context, IsAuthorized(site.userIdStorage), site.updateLogic, site.userIdStorage, site.api, site.apiPrefs)

        val redirect = authLogic.login(site.server.state.accounts.getValue(2).loginToken, "https://www.motorsite.example/my/").toBlocking().first()

        assertEquals("https://www.motorsite.example/my/", redirect)
        assertEquals("2", site.userIdStorage.preferences.getString("user_id", null))
        assertTrue(authLogic.isAuthorized)
        val work = WorkManager.getInstance(site.context).getWorkInfosForUniqueWork("push_token_work").get()
        assertTrue(work.single().tags.contains(PushTokenWorker::class.java.name))
    }
}
