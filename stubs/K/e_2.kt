package K

// Stand-in for a shrunk value consumer.
fun interface e_2<T> {
    fun accept(value: T)
}
