/*
 * Runs PushTokenWorker once and checks how the push token is rotated on the server and in
 * ApiPrefs. Before the run, the prefs hold "old-token" and the server holds a registration for it
 * under the install id. After success, the server registration and the stored prefs token must
 * both equal the current Firebase token. The recorded calls must also include a deregister of the
 * old token.
 */
package com.cysaria.android.push

import androidx.work.ListenableWorker
import com.cysaria.android.TestSite
import com.cysaria.domain.logic.impl.AuthLogicImpl
import com.cysaria.v3.auth.domain.IsAuthorized
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.PushRegistration

@RunWith(RobolectricTestRunner::class)
class PushTokenWorkerTest {
    private val site = TestSite()

    @After
    fun stop() = site.stop()

    @Test
    fun registersTheDeviceTokenAndDeregistersTheOldOne() {
        FirebaseApp.initializeApp(site.context)
        // The install id is the alias that the server keys push registrations by.
        val alias = site.apiPrefs.installId!!
        site.apiPrefs.pushToken = "old-token"
        // Seeding an existing registration with the old token gives the worker something it must
        // replace.
        site.server.state.pushRegistrations[alias] = PushRegistration("old-token", 1)
        val authLogic = AuthLogicImpl(site.context, IsAuthorized(site.userIdStorage), site.updateLogic, site.userIdStorage, site.api, site.apiPrefs)
        // The token provider comes from PushFactories.messageFactory, so the worker asks Firebase
        // Messaging for the token.
        val worker = PushTokenWorker(site.context, site.workerParams(), authLogic, PushFactories.messageFactory.get() as PushTokenProvider)

        assertEquals(ListenableWorker.Result.success(), worker.createWork().blockingGet())

        val token = FirebaseMessaging.getInstance().token.result
        assertEquals(token, site.server.state.pushRegistrations.getValue(alias).token)
        assertEquals(token, site.apiPrefs.pushToken)
        // site.calls holds the text of each request, so this finds a push.cshtml call that carries
        // both "deregister" and the old token.
        assertTrue(site.calls.any { it.contains("push.cshtml") && it.contains("deregister") && it.contains("old-token") })
    }
}
