package analytics

import android.content.Context
import android.os.Bundle

import tracking.EventTracker

/**
 * Each event goes to every wrapper in analyticsLoggers; an empty list drops it.
 */
class AnalyticsEventLogger(context: Context, val analyticsLoggers: List<FirebaseAnalyticsWrapper>) :
    EventTracker {

    init {
        context.getSharedPreferences("analytics_prefs", Context.MODE_PRIVATE)
    }

    override fun logEvent(name: String, vararg params: Pair<String, String?>) {
        // Filtering out null values and preparing the bundle of parameters
        val nonNullParams = params.toMap().filterValues { it != null }
        // toMap keeps the last value for a repeated key, so ("a","x") then ("a",null) drops "a".
        // The !! cannot throw because null values were filtered out above.
        val nonNullBundle = nonNullParams.entries.associateTo(LinkedHashMap()) { it.key to it.value!! }

        // Log the event with non-null params
        analyticsLoggers.forEach { logger: FirebaseAnalyticsWrapper ->
            if (nonNullBundle.isNotEmpty()) {
                logger.firebaseAnalytics.logEvent(
                    name,
                    Bundle().apply {
                        nonNullBundle.forEach { (key, value) ->
                            putString(key, value)
                        }
                    }
                )
            } else {
                logger.firebaseAnalytics.logEvent(name, null) // Log with no parameters if nonNullBundle is empty
            }
        }
    }


}
