/*
 * Checks how Drive2ApiImpl turns replies from StubServer into results and exceptions. The fields
 * are initialised in order: ANDROID_ID is set first, then the server starts and applies its
 * settings, and only then does api() build the clients, so the clients use the server's addresses.
 * Each test steers the server with failNext, its account state or system properties, and reads
 * failures through the error() helper. Other tests sign in with account 1's login token and use
 * the session for chats and multipart image upload.
 */
package com.cysaria.domain.api

import android.content.Context
import com.cysaria.UserAgentHolder
import com.cysaria.dagger.NetModule
import com.cysaria.domain.api.exception.ApiBadGatewayException
import com.cysaria.domain.api.exception.ApiForbiddenException
import com.cysaria.domain.api.exception.ApiHttpException
import com.cysaria.domain.api.exception.ApiRequestTimeoutException
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.domain.api.exception.ApiTooManyRequestsException
import com.cysaria.domain.api.exception.NoConnectionException
import com.cysaria.domain.api.exception.NoInternetException
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.auth.domain.AuthCookieHolder
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.user.domain.UserIdStorage
import app.db.DatabaseProvider
import cookies.AppCookieManager
import entities.ApiRecordEntity
import android.provider.Settings
import okhttp3.logging.HttpLoggingInterceptor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rx.Observable
import server.StubServer
import java.awt.image.BufferedImage
import java.io.File
import java.io.IOException
import java.net.ServerSocket
import javax.imageio.ImageIO

/**
 * The rules Drive2ApiImpl applies to the replies of the stand-in server, over the clients NetModule
 * builds.
 */
@RunWith(RobolectricTestRunner::class)
class Drive2ApiImplTest {
    /**
     * ANDROID_ID is written before the api field below is built.
     */
    private val context: Context = RuntimeEnvironment.getApplication().also {
        Settings.Secure.putString(it.contentResolver, Settings.Secure.ANDROID_ID, "device")
    }
    private val server = StubServer().start().also { it.applySettings() }
    private val userIdStorage = UserIdStorage(context)
    private val cookies = AuthCookieHolder(AppCookieManager(context))
    private val api = api()

    @After
    fun stop() = server.stop()

    /**
     * Builds a fresh client stack each time it is called, so it picks up the base URL current at
     * that moment. The network-failure test relies on this to get an offline api. The history
     * logger discards every record.
     */
    private fun api(): Drive2ApiImpl {
        val module = NetModule()
        val logging = HttpLoggingInterceptor()
        val converter = module.provideConverterFactory()
        val interceptor = module.provideCookieInterceptor(UserAgentHolder(context), cookies)
        val history = object : DriveHttpLogInterceptor.HistoryLogger { override fun log(record: ApiRecordEntity) {} }
        val app = module.provideDrive2Retrofit(module.provideBaseUrlString(), module.provideAppClient(interceptor, history, logging), converter)
        val image = module.provideImageRetrofit(module.provideBaseUrlString(), module.provideImageClient(interceptor, logging), converter)
        val web = module.provideWebRetrofit(module.provideWebUrlString(), module.providePublicClient(UserAgentHolder(context), logging), converter)
        val clearAuth = ClearAuth(userIdStorage, ApiPrefsImpl(context), UpdatePrefsImpl(context), DatabaseProvider(context))
        return Drive2ApiImpl(context, clearAuth, module.provideAuthorizationApiService(app), module.provideUserApiService(app),
            module.providePublicApiService(web), module.provideImageApiService(image))
    }

    /**
     * materialize turns the terminal error into a notification, and last() waits for it. On normal
     * completion throwable is null, so the type checks below would fail.
     */
    private fun <T> Observable<T>.error(): Throwable = materialize().toBlocking().last().throwable

    private fun signIn() = api.login(server.state.accounts.getValue(1).loginToken).toBlocking().single()

    @Test
    fun httpErrorsMapToTheirExceptions() {
        // The server answers the next request with this HTTP status.
        server.failNext(403)
        assertTrue(api.getInitInfo().error() is ApiForbiddenException)
        server.failNext(429)
        assertTrue(api.getInitInfo().error() is ApiTooManyRequestsException)
        // Timeouts and bad gateways reach the caller as a lost connection.
        server.failNext(408)
        // A 408 is not passed on as-is: it arrives as NoConnectionException whose cause is the
        // timeout exception. A 502 below is wrapped the same way.
        assertTrue(api.getInitInfo().error().let { it is NoConnectionException && it.cause is ApiRequestTimeoutException })
        server.failNext(502)
        assertTrue(api.getInitInfo().error().let { it is NoConnectionException && it.cause is ApiBadGatewayException })
    }

    @Test
    fun positiveErrorCodeRaisesApiResponseException() {
        val error = api.login("no such token").error()
        // An unknown login token gets a positive error code in the response body, which
        // Drive2ApiImpl raises with that code.
        assertEquals(5001, (error as ApiResponseException).code)
    }

    @Test
    fun authErrorClearsTheSession() {
        // Writing user_id directly marks a user as signed in without any session cookie, so
        // getChats fails with an auth error.
        userIdStorage.preferences.edit().putString("user_id", "1").commit()
        val error = api.getChats().error()
        assertTrue((error as ApiHttpException).isAuthException)
        // The auth error runs ClearAuth, which removes the stored user id.
        assertNull(userIdStorage.preferences.getString("user_id", null))
    }

    @Test
    fun networkFailureIsNoInternetOnlyWhenTheProbeFailsToo() {
        // The socket binds a free port and closes it at once, so nothing listens on that port.
        val closed = ServerSocket(0).use { it.localPort }
        System.setProperty("api.baseUrl", "http://127.0.0.1:$closed/v2.13/")
        val offline = api()
        // The probe still reaches the server: the failure stays an IOException.
        assertTrue(offline.getInitInfo().error() is IOException)
        // Once the probe address is the closed port too, the same failure becomes
        // NoInternetException.
        System.setProperty("api.probe", "127.0.0.1:$closed")
        assertTrue(offline.getInitInfo().error() is NoInternetException)
    }

    @Test
    fun sessionCookieMakesTheRoundTrip() {
        signIn()
        assertTrue(cookies.getCookies().getValue(".AMET").value.isNotEmpty())
        val partners = api.getChats().toBlocking().single().partners.orEmpty()
        // The partner ids are sorted because the server's order is not part of the check.
        assertEquals(listOf(2L, 4L), partners.map { it.user.id }.sorted())
    }

    @Test
    fun uploadsAnImageAsMultipart() {
        signIn()
        // Writes a 32×24 JPEG to a temp file so its size and bytes can be compared with what the
        // server stored.
        val file = File.createTempFile("photo", ".jpg").also { ImageIO.write(BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        val id = api.uploadImage(file, "messenger").toBlocking().single().id
        val stored = server.state.images.getValue(id)
        assertEquals(listOf("messenger", 32, 24), listOf(stored.type, stored.width, stored.height))
        assertTrue(stored.bytes.contentEquals(file.readBytes()))
    }
}
