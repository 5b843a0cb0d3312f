// Stand-in for the Yandex auth SDK's sign-in request (shrunk, not served): opens the SDK's web login
// screen and reads the token from the finish URL it hands back; a screen closed without one is a
// cancelled sign-in.
package g2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.cysaria.v3.auth.social.SocialAuthCanceled
import com.cysaria.v3.auth.social.SocialAuthError
import com.cysaria.v3.auth.social.SocialAuthResult
import com.cysaria.v3.auth.social.SocialAuthToken
import com.yandex.authsdk.YandexAuthException
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import com.yandex.authsdk.internal.WebViewLoginActivity

class ZalroLixRequest : ActivityResultContract<YandexAuthLoginOptions, SocialAuthResult>() {
    var options: YandexAuthOptions? = null
    var context: Context? = null

    override fun createIntent(context: Context, input: YandexAuthLoginOptions): Intent =
        Intent(context, WebViewLoginActivity::class.java)
            .putExtra(EXTRA_OPTIONS, options)
            .putExtra(EXTRA_FORCE_CONFIRM, input.isForceConfirm == true)

    /** The finish URL carries "#access_token=...&expires_in=..." or "#error=...". */
    override fun parseResult(resultCode: Int, intent: Intent?): SocialAuthResult {
        val finishUrl = intent?.data
        if (resultCode != Activity.RESULT_OK || finishUrl == null) return SocialAuthCanceled.INSTANCE
        val fragment = Uri.parse("?" + (finishUrl.encodedFragment ?: ""))
        val token = fragment.getQueryParameter("access_token")
        return if (token != null) SocialAuthToken(token)
        else SocialAuthError(YandexAuthException(fragment.getQueryParameter("error") ?: "no token"))
    }

    private companion object {
        const val EXTRA_OPTIONS = "com.yandex.authsdk.EXTRA_OPTIONS"
        const val EXTRA_FORCE_CONFIRM = "com.yandex.authsdk.EXTRA_FORCE_CONFIRM"
    }
}
