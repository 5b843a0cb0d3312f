/*
 * Handles both buttons of the captcha dialog. Mode 0 stores the typed text in the static field
 * VKCaptchaActivity.e and closes. Any other mode clears that field, sets a cancelled result and
 * closes. Both paths call l_2.b() before finishing.
 */
package app.captcha

import android.app.Activity
import android.content.DialogInterface

import com.vk.api.sdk.ui.VKCaptchaActivity
import com.vk.api.sdk.utils.l_2

class CaptchaInputListener(val activity: VKCaptchaActivity, val mode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (mode) {
            // Submit the typed captcha answer
            0 -> {
                VKCaptchaActivity.e = activity.input.text.toString()
                l_2.b()
                activity.finish()
            }
            // Cancel without an answer
            else -> {
                VKCaptchaActivity.e = null
                l_2.b()
                activity.setResult(Activity.RESULT_CANCELED)
                activity.finish()
            }
        }
    }
}
