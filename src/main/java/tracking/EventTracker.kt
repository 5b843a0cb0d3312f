package tracking

/**
 * Where analytics events go: a name and its string parameters.
 */
interface EventTracker {
    fun logEvent(name: String, vararg params: Pair<String, String?>)
}
