package platform

import javax.inject.Provider

/** The providers of the platform defaults that the integration module binds. */
object PlatformToolsConfig {
    @JvmField
    val first: Provider<PushAvailability> = Provider { DefaultPushAvailability() }

    @JvmField
    val second: Provider<InAppReview> = Provider { DefaultInAppReview() }
}
