/*
 * Value result of a remote config step: success flag, message and optional exception, compared and
 * hashed over all three.
 */
package app.remoteconfig

data class ConfigResult(
    val isSuccessful: Boolean,
    val message: String?,
    val exception: Exception?
) {

    override fun toString(): String {
        return "Result(isSuccessful=$isSuccessful, message=$message, exception=$exception)"
    }

    override fun hashCode(): Int {
        // Combines the fields with multiplier 31, using 0 for a null field. For example, false,
        // null, null hashes to 1237 × 31 × 31 = 1188757.
        return ((isSuccessful.hashCode() * 31 +
                (message?.hashCode() ?: 0)) * 31) +
                (exception?.hashCode() ?: 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        val expected = other as? ConfigResult ?: return false

        if (isSuccessful != expected.isSuccessful) {
            return false
        }

        if (message != expected.message) {
            return false
        }

        // Throwable does not override equals, so two separate exceptions are unequal even when
        // their messages match.
        if (exception == expected.exception) {
            return true
        }

        return false
    }
}
