package W2

// Stand-in for Play services' Preconditions (shrunk).
object t_2 {
    /** Checks that a value is not null. */
    @JvmStatic
    fun i(value: Any?): Any = checkNotNull(value) { "null reference" }

    /** Checks that a string is not empty. */
    @JvmStatic
    fun e(value: String?): String {
        require(!value.isNullOrEmpty()) { "Given String is empty or null" }
        return value
    }

    /** Checks a state. */
    @JvmStatic
    fun k(message: String, expression: Boolean) {
        check(expression) { message }
    }
}
