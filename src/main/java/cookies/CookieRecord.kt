package cookies

/**
 * One cookie: its name, its value and the "name=value" header that sets it.
 */
data class CookieRecord(
    val name: String,
    val value: String,
    val header: String,
)
