package analytics

import javax.inject.Provider
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.prefs.ApiPrefs
import com.cysaria.v3.auth.domain.AuthDependencies
import com.cysaria.v3.auth.domain.ClearAuth
import tracking.EventTracker

/**
 * Builds a new object from three providers on each get. Id 0 is the [AnalyticsTracker] (event
 * logger, main url, whether subpages are told apart); id 1 is the [AuthDependencies] (api, api
 * prefs, clear-auth).
 */
class AnalyticsSwitchingProvider(
    val first: Provider<*>,
    val second: Provider<*>,
    val third: Provider<*>,
    val id: Int,
) : Provider<Any> {

    override fun get(): Any = when (id) {
        0 -> AnalyticsTracker(first.get() as EventTracker, third.get() as Boolean, second.get() as String)
        else -> AuthDependencies(first.get() as Drive2Api, second.get() as ApiPrefs, third.get() as ClearAuth)
    }
}
