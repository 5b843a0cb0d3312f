package strings

/**
 * String.format with this string as the pattern.
 */
fun String.formatWith(vararg args: Any?): String = String.format(this, *args)
