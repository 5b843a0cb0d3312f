package callback

/** Makes a value on demand. */
fun interface ErrorCallback {
    fun invoke(): Any?
}
