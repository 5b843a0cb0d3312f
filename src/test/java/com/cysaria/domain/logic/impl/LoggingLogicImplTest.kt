package com.cysaria.domain.logic.impl

import analytics.AnalyticsEventLogger
import android.provider.Settings
import androidx.room.Room
import app.db.DatabaseProvider
import com.cysaria.v3.database.room.DriveDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.schedulers.Schedulers
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class LoggingLogicImplTest {
    private val context = RuntimeEnvironment.getApplication()
    private val server = StubServer()

    @Before
    fun start() {
        server.start().applySettings()
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device")
        RxAndroidPlugins.getInstance().reset()
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler() = Schedulers.immediate()
        })
    }

    @After
    fun stop() {
        server.stop()
        RxAndroidPlugins.getInstance().reset()
    }

    @Test
    fun logsOfApiCallsAreUploadedAndThenDeleted() {
        val room = Room.databaseBuilder(context, DriveDatabase::class.java, "drive2Db").allowMainThreadQueries().build()
        val api = signedInApi(context, server, DatabaseProvider(context), room.apiRecordDao)
        api.getChats().toBlocking().first()
        assertEquals(2, room.apiRecordDao.count())

        LoggingLogicImpl(api, room, AnalyticsEventLogger(context, emptyList())).sendApiLogs().toBlocking().first()

        assertEquals(2, server.state.traceEvents.size)
        assertTrue(server.state.traceEvents.any { it.toString().contains("contacts.cshtml") })
        assertEquals(0, room.apiRecordDao.count())
    }
}
