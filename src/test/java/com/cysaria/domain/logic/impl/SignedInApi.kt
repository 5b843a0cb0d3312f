/*
 * Builds a Drive2ApiImpl from NetModule's providers and signs it in as account 1 of StubServer
 * before returning it. The app and image clients share one cookie interceptor over
 * AppCookieManager, so the session cookie set at login goes with their later requests. The web
 * client is built with the public client, which takes no cookie holder. By default the request
 * history logger discards every record; a caller can pass its own logger to capture them.
 */
package com.cysaria.domain.logic.impl

import android.content.Context
import app.db.DatabaseProvider
import com.cysaria.UserAgentHolder
import com.cysaria.dagger.NetModule
import com.cysaria.domain.api.Drive2ApiImpl
import com.cysaria.domain.api.DriveHttpLogInterceptor
import com.cysaria.domain.prefs.impl.ApiPrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.v3.auth.domain.AuthCookieHolder
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.user.domain.UserIdStorage
import cookies.AppCookieManager
import entities.ApiRecordEntity
import okhttp3.logging.HttpLoggingInterceptor
import server.StubServer

/** The API as NetModule builds it, signed in as user 1 of the stand-in server. */
fun signedInApi(
    context: Context, server: StubServer, db: DatabaseProvider,
    history: DriveHttpLogInterceptor.HistoryLogger = object : DriveHttpLogInterceptor.HistoryLogger { override fun log(record: ApiRecordEntity) {} },
): Drive2ApiImpl {
    val net = NetModule()
    val log = HttpLoggingInterceptor()
    val cookies = net.provideCookieInterceptor(UserAgentHolder(context), AuthCookieHolder(AppCookieManager(context)))
    val app = net.provideDrive2Retrofit(net.provideBaseUrlString(), net.provideAppClient(cookies, history, log), net.provideConverterFactory())
    val images = net.provideImageRetrofit(net.provideBaseUrlString(), net.provideImageClient(cookies, log), net.provideConverterFactory())
    val web = net.provideWebRetrofit(net.provideWebUrlString(), net.providePublicClient(UserAgentHolder(context), log), net.provideConverterFactory())
    val clearAuth = ClearAuth(UserIdStorage(context), ApiPrefsImpl(context), UpdatePrefsImpl(context), db)
    return Drive2ApiImpl(context, clearAuth, net.provideAuthorizationApiService(app), net.provideUserApiService(app),
        net.providePublicApiService(web), net.provideImageApiService(images)).also {
        // The login blocks until the first result, so the API returned already holds a session.
        it.login(server.state.accounts.getValue(1).loginToken).toBlocking().first()
    }
}
