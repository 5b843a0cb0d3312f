package com.cysaria.android

import android.provider.Settings
import androidx.room.Room
import androidx.work.Data
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import app.db.DatabaseProvider
import com.cysaria.UserAgentHolder
import com.cysaria.dagger.NetModule
import com.cysaria.domain.api.Drive2ApiImpl
import com.cysaria.domain.logic.impl.UpdateLogicImpl
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.auth.domain.AuthCookieHolder
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.user.domain.UserIdStorage
import com.google.common.util.concurrent.Futures
import cookies.AppCookieManager
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import migrations.DatabaseMigrations
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import rx.android.plugins.RxAndroidPlugins
import rx.android.plugins.RxAndroidSchedulersHook
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import server.StubServer

/**
 * The stand-in server, and the app's API (signed in as user 1), databases and prefs built as
 * NetModule and the logic layer build them. [calls] holds "path body" of each app-client call.
 */
internal class TestSite {
    val context = RuntimeEnvironment.getApplication()

    init {
        // Fixes the device id before any object below is built, so anything that reads it sees one
        // known value.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "device")
    }

    /**
     * applySettings points the app's base URLs at this server, so it has to run before
     * provideBaseUrlString and provideWebUrlString are called below.
     */
    val server = StubServer().start().also { it.applySettings() }
    val db = DatabaseProvider(context)
    /**
     * Room throws on queries from the main thread unless allowMainThreadQueries is set, and tests
     * call DAOs directly.
     */
    val room: DriveDatabase = Room.databaseBuilder(context, DriveDatabase::class.java, "drive2Db")
        .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second).allowMainThreadQueries().build()
    val apiPrefs = ApiPrefsImpl(context)
    val userIdStorage = UserIdStorage(context)
    /**
     * OkHttp threads append to this list while the test thread reads it, so it needs a list that
     * is safe to iterate during writes.
     */
    val calls = CopyOnWriteArrayList<String>()
    val api: Drive2ApiImpl
    val updateLogic: UpdateLogicImpl

    init {
        // RxAndroidPlugins accepts only one schedulers hook, so it is reset before registering;
        // the hook makes main-thread work run at once on the calling thread.
        RxAndroidPlugins.getInstance().reset()
        RxAndroidPlugins.getInstance().registerSchedulersHook(object : RxAndroidSchedulersHook() {
            override fun getMainThreadScheduler() = Schedulers.immediate()
        })
        // An App started earlier in this JVM has fixed the main-thread scheduler; the hook takes over again.
        AndroidSchedulers.reset()
        val net = NetModule()
        val log = HttpLoggingInterceptor()
        // One cookie interceptor serves both the app client and the image client, so both send the
        // same session cookies.
        val cookies = net.provideCookieInterceptor(UserAgentHolder(context), AuthCookieHolder(AppCookieManager(context)))
        val client = net.provideAppClient(cookies, room.apiRecordDao, log).newBuilder().addInterceptor { chain ->
            val body = Buffer().also { chain.request().body?.writeTo(it) }.readUtf8()
            // A request without a body gives an empty string, so a bodyless call to /x is recorded
            // as "/x " with a trailing space.
            calls += chain.request().url.encodedPath + " " + body
            chain.proceed(chain.request())
        }.build()
        val app = net.provideDrive2Retrofit(net.provideBaseUrlString(), client, net.provideConverterFactory())
        val images = net.provideImageRetrofit(net.provideBaseUrlString(), net.provideImageClient(cookies, log), net.provideConverterFactory())
        // The web Retrofit uses the public client, which gets no cookie interceptor.
        val web = net.provideWebRetrofit(net.provideWebUrlString(), net.providePublicClient(UserAgentHolder(context), log), net.provideConverterFactory())
        val clearAuth = ClearAuth(userIdStorage, apiPrefs, UpdatePrefsImpl(context), db)
        api = Drive2ApiImpl(context, clearAuth, net.provideAuthorizationApiService(app), net.provideUserApiService(app),
            net.providePublicApiService(web), net.provideImageApiService(images))
        updateLogic = UpdateLogicImpl(api, apiPrefs, UpdatePrefsImpl(context), IsAuthorized(userIdStorage), clearAuth)
        // Blocks until the login answers; toBlocking().first() throws if it errors or emits
        // nothing, which makes construction fail.
        api.login(server.state.accounts.getValue(1).loginToken).toBlocking().first()
        // commit writes synchronously, so IsAuthorized sees user 1 before the constructor returns.
        userIdStorage.preferences.edit().putString("user_id", "1").commit()
    }

    /** What WorkManager hands a worker, with [input] as its input data. */
    fun workerParams(input: Data = Data.EMPTY): WorkerParameters {
        val executor = Executors.newSingleThreadExecutor()
        // The worker factory creates nothing, and both updaters complete at once with null, so a
        // worker's progress and foreground calls return immediately.
        return WorkerParameters(UUID.randomUUID(), input, emptyList(), WorkerParameters.RuntimeExtras(), 0, 0,
            executor, Dispatchers.Default, WorkManagerTaskExecutor(executor), object : WorkerFactory() { override fun createWorker(c: android.content.Context, n: String, p: WorkerParameters) = null },
            { _, _, _ -> Futures.immediateFuture(null) }, { _, _, _ -> Futures.immediateFuture(null) })
    }

    /** Waits up to ten seconds for what the io threads do. */
    fun await(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // Polls every 20 ms and returns silently after the deadline, so callers must check their
        // condition again themselves.
        while (!done() && System.currentTimeMillis() < end) Thread.sleep(20)
    }

    fun stop() {
        server.stop()
        // Unlike the reset before registration, this one leaves no hook registered.
        RxAndroidPlugins.getInstance().reset()
        // The immediate main-thread scheduler would otherwise stay cached for an App test after this one.
        AndroidSchedulers.reset()
    }
}
