/*
 * Supplies Dagger bindings for analytics, crash key logging, remote config and platform tools.
 * Every binding is @Reusable, so Dagger may cache and hand back an earlier instance, but it does
 * not promise one shared instance. FirebaseAnalyticsWrapper is built from the Context and is then
 * the only service that AnalyticsEventLogger forwards to.
 */
package com.cysaria.dagger

import android.content.Context

import analytics.AnalyticsEventLogger
import analytics.FirebaseAnalyticsWrapper
import com.cysaria.android.integration.RemoteConfigManager
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.Reusable
import platform.DefaultInAppReview
import platform.DefaultPushAvailability
import platform.InAppReview
import platform.PlatformTools
import platform.PushAvailability
import tracking.EventTracker
import app.remoteconfig.CustomKeyLogger

@Module
class IntegrationModule {

    @Reusable
    @Provides
    fun provideCrashReportingService(): CustomKeyLogger = CustomKeyLogger()

    @Reusable
    @Provides
    fun provideNativeAnalyticsService(context: Context): FirebaseAnalyticsWrapper =
        FirebaseAnalyticsWrapper(context)

    /**
     * Callers that ask for EventTracker get an AnalyticsEventLogger whose service list holds just
     * the wrapper from provideNativeAnalyticsService.
     */
    @Reusable
    @Provides
    fun provideAnalyticsManager(
        context: Context,
        nativeAnalyticsService: FirebaseAnalyticsWrapper
    ): EventTracker = AnalyticsEventLogger(context, listOf(nativeAnalyticsService))

    @Reusable
    @Provides
    fun provideRemoteConfig(): RemoteConfigManager = RemoteConfigManager()

    @Reusable
    @Provides
    fun providePlatformTools(
        pushAvailability: PushAvailability,
        inAppReview: InAppReview
    ): PlatformTools = PlatformTools()

    /**
     * Maps the PushAvailability and InAppReview interfaces to their Default classes, which Dagger
     * builds through their injectable constructors. This module must be included in the component
     * for providePlatformTools to resolve its parameters.
     */
    @Module
    interface Bindings {
        @Reusable
        @Binds
        fun bindPushAvailability(pushStateProvider: DefaultPushAvailability): PushAvailability

        @Reusable
        @Binds
        fun bindInAppReview(inAppReview: DefaultInAppReview): InAppReview
    }
}
