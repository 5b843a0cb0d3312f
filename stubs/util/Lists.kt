package util

// Stand-in for a shrunk collection helper: wraps a list so that it cannot be changed.
object Lists {
    @JvmStatic
    fun <T> wrap(list: List<T>): List<T> = java.util.Collections.unmodifiableList(list)
}
