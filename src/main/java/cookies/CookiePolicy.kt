package cookies

/**
 * Which cookies the app keeps across sessions: the session (.AST) and sign-in (.AMET) cookies.
 */
object CookiePolicy {
    private val durableNames = setOf(".AST", ".AMET")

    fun isDurableName(name: String): Boolean = name in durableNames

    fun isDurable(record: CookieRecord): Boolean = isDurableName(record.name) && record.value.isNotBlank()
}
