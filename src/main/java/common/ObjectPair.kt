package common

/** Two values held together: the gallery's current page [first] (its position) and [second] (its page). */
data class ObjectPair(val first: Any?, val second: Any?)
