package app.messaging

// Stand-in for the messaging SDK's shrunk background call (a Callable).
fun interface MessagingCall {
    fun execute(): Any?
}
