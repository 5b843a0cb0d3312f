package app.function

// Stand-in for a shrunk single-value consumer (androidx.core's Consumer as the shrunk code calls it).
fun interface ValueConsumer {
    fun accept(value: Any?)
}
