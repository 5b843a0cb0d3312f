package settings

/**
 * How chat messages are drawn: the corner radius of a bubble, in pixels.
 */
data class ChatUiSettings(val cornerRadius: Float)
