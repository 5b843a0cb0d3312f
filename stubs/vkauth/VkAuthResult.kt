// Stand-in for the VK SDK's sign-in results (not served here): success with a token, or failure
// with a code (0 = cancelled by the user) and a message.
package vkauth

sealed class VkAuthResult

class VkAuthSuccess(val token: VkAccessToken) : VkAuthResult()

class VkAuthFailure(val exception: VkAuthException) : VkAuthResult()

class VkUserId(val value: Long)

class VkAccessToken(val userId: VkUserId, val accessToken: String, val email: String?)

class VkAuthException(private val code: Int, private val text: String?) : Exception(text) {
    /** The message to show. */
    fun a(): String? = text

    /** The error code; 0 when the user cancelled. */
    fun b(): Int = code
}
