// Stand-in for the credentials library's Play services sign-in screen (credentials-play-services-auth,
// which needs Play services and is not on the class path): closes at once as cancelled.
package androidx.credentials.playservices

import android.app.Activity
import android.os.Bundle

class HiddenActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setResult(RESULT_CANCELED)
        finish()
    }

    companion object {
        /** The log tag. */
        @JvmField
        val d = "HiddenActivity"
    }
}
