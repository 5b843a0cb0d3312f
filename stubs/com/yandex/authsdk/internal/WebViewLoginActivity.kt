// Stand-in for the Yandex auth SDK's web login screen (not served here): no Yandex page can answer,
// so it closes at once as cancelled. [b] holds the request, [c] the auth host it would open.
package com.yandex.authsdk.internal

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.yandex.authsdk.YandexAuthOptions

class WebViewLoginActivity : Activity() {
    /** The login request: its options [d]; [q] turns the finish URL into the result. */
    class Request(@JvmField val d: YandexAuthOptions) {
        fun q(finishUrl: Uri): Intent = Intent().setData(finishUrl)
    }

    /** The auth host: client id [b] and domain [d]. */
    class AuthHost(@JvmField val b: String, @JvmField val d: String)

    lateinit var b: Request
    lateinit var c: AuthHost

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val options = YandexAuthOptions(this)
        b = Request(options)
        c = AuthHost(options.clientId, "oauth.yandex.ru")
        setResult(RESULT_CANCELED)
        finish()
    }
}
