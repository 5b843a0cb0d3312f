package shared

// Stand-in for a Firebase encoder (shrunk): gives the text of a value.
fun interface Encoder {
    fun encode(value: Any): String
}
