package W2

import android.content.Context

// Stand-in for Play services' connection error messages (shrunk): b() is the text for a code.
object j_2 {
    @JvmStatic
    fun b(context: Context, errorCode: Int): String =
        if (errorCode == 18) "Google Play services is updating." else "Google Play services error $errorCode."
}
