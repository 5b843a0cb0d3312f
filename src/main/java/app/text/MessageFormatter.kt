package app.text

/** The string builders of generated toString methods. */
object MessageFormatter {
    /** Appends [value] and [suffix] and returns the builder's whole content. */
    @JvmStatic
    fun format(builder: StringBuilder, value: Boolean, suffix: String?): String =
        builder.append(value).append(suffix).toString()
}
