package s3

// Stand-in for the measurement log (shrunk): its levels, each keeping what it was told.
class Log {
    @JvmField val j = Level()
    @JvmField val t = Level()
    @JvmField val w = Level()
    @JvmField val X = Level()

    class Level {
        val messages = mutableListOf<String>()

        fun c(message: String) = synchronized(messages) { messages += message }

        fun b(e: Throwable?, message: String) = c("$message: $e")
    }
}
