package components

// Stand-in for Firebase's ComponentContainer (shrunk), as the merged component factories read it.
interface DependencyContainer {
    fun <T> setOf(type: Class<T>): Set<T>
}
