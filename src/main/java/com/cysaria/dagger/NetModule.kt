/*
 * Builds the OkHttp clients, Retrofit instances and API service interfaces for three hosts. The
 * public client sets headers itself and is used by the web Retrofit, which serves PublicService.
 * The app client adds cookies and records calls to the history logger, and serves UserService and
 * AuthorizationService. The image client adds cookies and allows long timeouts, and serves
 * ImageService. Each Retrofit combines a named base URL, a named client and the shared converter
 * factory.
 */
package com.cysaria.dagger

import com.cysaria.domain.api.CookieInterceptor
import com.cysaria.domain.api.Drive2ApiImpl
import com.cysaria.domain.api.DriveConverterFactory
import com.cysaria.domain.api.DriveHttpLogInterceptor
import com.cysaria.domain.api.Tls12SocketFactory
import com.cysaria.domain.api.retrofit.AuthorizationService
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.api.retrofit.ImageService
import com.cysaria.domain.api.retrofit.PublicService
import com.cysaria.domain.api.retrofit.UserService
import com.cysaria.v3.auth.domain.AuthCookieHolder

import dagger.Module
import dagger.Provides
import dagger.Reusable

import java.util.concurrent.TimeUnit

import javax.inject.Named

import dao.LogDao

import config.NetworkConfig

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory

import rx.schedulers.Schedulers

@Module
class NetModule {

    companion object {

        const val PUBLIC_CLIENT = "PUBLIC_CLIENT"
        const val APP_CLIENT = "APP_CLIENT"
        const val APP_IMAGE_CLIENT = "APP_IMAGE_CLIENT"
        const val APP_RETROFIT = "APP_RETROFIT"
        const val APP_IMAGE_RETROFIT = "APP_IMAGE_RETROFIT"
        const val WEB_RETROFIT = "WEB_RETROFIT"

        const val PUBLIC_URL_STRING = "PUBLIC_URL_STRING"
        const val BASE_URL_STRING = "BASE_URL_STRING"
        const val WEB_URL_STRING = "WEB_URL_STRING"

        /**
         * Used only for the DriveHttpLogInterceptor on the app client. It does not change the
         * HttpLoggingInterceptor level.
         */
        val LOG_LEVEL = DriveHttpLogInterceptor.Level.BODY
    }


    /**
     * Retrofit requires a base URL ending in "/", and all three strings keep that. The settings
     * api.baseUrl, api.publicUrl and api.webUrl point them at another server.
     */
    @Reusable
    @Provides
    @Named(BASE_URL_STRING)
    fun provideBaseUrlString(): String = System.getProperty("api.baseUrl", "https://api.autoclub.example/v2.13/")

    @Reusable
    @Provides
    @Named(PUBLIC_URL_STRING)
    fun providePublicUrlString(): String = System.getProperty("api.publicUrl", "https://api.autoclub.example/")

    @Reusable
    @Provides
    @Named(WEB_URL_STRING)
    fun provideWebUrlString(): String = System.getProperty("api.webUrl", "https://www.autoclub.example/")

    /**
     * The LogDao instance itself serves as the HistoryLogger, so recorded calls go wherever LogDao
     * stores them.
     */
    @Reusable
    @Provides
    fun provideHistoryLogger(logDao: LogDao): DriveHttpLogInterceptor.HistoryLogger {
        return logDao
    }

    @Reusable
    @Provides
    fun provideConverterFactory(): Converter.Factory {
        return DriveConverterFactory()
    }

    /**
     * Shared by the app client and the image client. The public client does not use it.
     */
    @Reusable
    @Provides
    fun provideCookieInterceptor(
        networkConfig: NetworkConfig,
        apiCookiesUseCase: AuthCookieHolder
    ): CookieInterceptor {
        return CookieInterceptor(networkConfig, apiCookiesUseCase)
    }

    /**
     * The public client has no cookie interceptor. Each request gets the user agent from
     * networkConfig and asks for JSON.
     */
    @Reusable
    @Provides
    @Named(PUBLIC_CLIENT)
    fun providePublicClient(
        networkConfig: NetworkConfig,
        loggingInterceptor: HttpLoggingInterceptor
    ) = Tls12SocketFactory.enableTls12(OkHttpClient.Builder()).apply {
        // OkHttp's header() replaces any existing value of the same name, so these two headers
        // always override what the caller set.
        addInterceptor(Interceptor { chain ->
            val original = chain.request()
            val request: Request = original.newBuilder()
                .header("User-Agent", networkConfig.userAgent)
                .header("Accept", "application/json")
                .build()
            chain.proceed(request)
        })
        // Application interceptors run in the order they are added, so the logger sees the request
        // after the headers above are applied.
        addInterceptor(loggingInterceptor)
    }.build()

    /**
     * Goes through the web Retrofit, so these calls use the web URL and the public client, which
     * sends no cookie interceptor.
     */
    @Reusable
    @Provides
    fun providePublicApiService(@Named(WEB_RETROFIT) endpoint: Retrofit): PublicService {
        return endpoint.create(PublicService::class.java)
    }

    @Reusable
    @Provides
    @Named(APP_CLIENT)
    fun provideAppClient(
        cookieInterceptor: CookieInterceptor,
        historyLogger: DriveHttpLogInterceptor.HistoryLogger,
        loggingInterceptor: HttpLoggingInterceptor
    ) = Tls12SocketFactory.enableTls12(OkHttpClient.Builder()).apply {
        // The cookie interceptor is added first, so both loggers after it see requests that
        // already carry the cookies.
        addInterceptor(cookieInterceptor)
        addInterceptor(loggingInterceptor)
        // Records each API call for the trace upload.
        addInterceptor(DriveHttpLogInterceptor(historyLogger, level = LOG_LEVEL))
    }.build()

    /**
     * The image client adds no history logger, so image calls are not recorded for the trace
     * upload.
     */
    @Reusable
    @Provides
    @Named(APP_IMAGE_CLIENT)
    fun provideImageClient(
        cookieInterceptor: CookieInterceptor,
        loggingInterceptor: HttpLoggingInterceptor
    ) = Tls12SocketFactory.enableTls12(OkHttpClient.Builder()).apply {
        // Three minutes applies to each phase, and callTimeout caps the whole call, including
        // redirects and retries, at the same three minutes.
        connectTimeout(3, TimeUnit.MINUTES)
        readTimeout(3, TimeUnit.MINUTES)
        writeTimeout(3, TimeUnit.MINUTES)
        callTimeout(3, TimeUnit.MINUTES)
        addInterceptor(cookieInterceptor)
        addInterceptor(loggingInterceptor)
    }.build()

    @Reusable
    @Provides
    @Named(WEB_RETROFIT)
    fun provideWebRetrofit(
        @Named(WEB_URL_STRING) baseUrl: String,
        @Named(PUBLIC_CLIENT) client: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            setLevel(converterFactory)
            // createWithScheduler(io) makes each returned Observable subscribe on the io scheduler
            // even when the caller sets no scheduler.
            addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(client)
        }.build()
    }

    @Reusable
    @Provides
    @Named(APP_RETROFIT)
    fun provideDrive2Retrofit(
        @Named(BASE_URL_STRING) baseUrl: String,
        @Named(APP_CLIENT) client: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            setLevel(converterFactory)
            addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(client)
        }.build()
    }

    /**
     * Uses the same base URL as the app Retrofit but the image client, so only the timeouts and
     * the absent history logger differ.
     */
    @Reusable
    @Provides
    @Named(APP_IMAGE_RETROFIT)
    fun provideImageRetrofit(
        @Named(BASE_URL_STRING) baseUrl: String,
        @Named(APP_IMAGE_CLIENT) client: OkHttpClient,
        converterFactory: Converter.Factory
    ): Retrofit {
        return Retrofit.Builder().apply {
            baseUrl(baseUrl)
            setLevel(converterFactory)
            addCallAdapterFactory(RxJavaCallAdapterFactory.createWithScheduler(Schedulers.io()))
            client(client)
        }.build()
    }

    /**
     * Adds only the shared converter factory, so every Retrofit here decodes with that one
     * converter.
     */
    private fun Retrofit.Builder.setLevel(
        converterFactory: Converter.Factory
    ) {
        addConverterFactory(converterFactory)
    }

    @Reusable
    @Provides
    fun provideUserApiService(@Named(APP_RETROFIT) endpoint: Retrofit): UserService {
        return endpoint.create(UserService::class.java)
    }

    @Reusable
    @Provides
    fun provideAuthorizationApiService(@Named(APP_RETROFIT) endpoint: Retrofit): AuthorizationService {
        return endpoint.create(AuthorizationService::class.java)
    }

    @Reusable
    @Provides
    fun provideImageApiService(@Named(APP_IMAGE_RETROFIT) endpoint: Retrofit): ImageService {
        return endpoint.create(ImageService::class.java)
    }

    @Reusable
    @Provides
    @JvmName("provideHttpLoggingInterceptor\$app_prodBusinessGoogleRelease")
    internal fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor {
        val interceptor: HttpLoggingInterceptor = HttpLoggingInterceptor(HttpLoggingInterceptor.Logger.DEFAULT)
        // With level NONE this interceptor logs nothing, even though all three clients include it.
        interceptor.level = HttpLoggingInterceptor.Level.NONE
        return interceptor
    }

    /**
     * Drive2Api resolves to Drive2ApiImpl rather than to a Retrofit proxy, so its calls go through
     * whatever that class does.
     */
    @Reusable
    @Provides
    fun provideDrive2Api(impl: Drive2ApiImpl): Drive2Api {
        return impl
    }

}
