/*
 * Handles two callbacks for the reception screen: window insets and social sign-in results. Insets
 * become margins on the content layout so it clears the system bars, and the keyboard height
 * replaces the bottom margin while the keyboard is open. A VK or Yandex sign-in result is turned
 * into SocialCredentials and handed to activity.performSocialLogin. A failure is logged and, where
 * the branch allows, shown through showErrorDialog.
 */
package com.cysaria.v3.reception

import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.activity.result.ActivityResultCallback
import com.cysaria.v3.auth.social.SocialAuthCanceled
import com.cysaria.v3.auth.social.SocialAuthError
import com.cysaria.v3.auth.social.SocialAuthResult
import com.cysaria.v3.auth.social.SocialAuthToken
import logging.Logger
import M.SocialAuthData as SocialCredentials
import vkauth.VkAuthFailure
import vkauth.VkAuthResult
import vkauth.VkAuthSuccess

/**
 * kind picks the result type onActivityResult expects: 0 means VkAuthResult, any other value
 * SocialAuthResult. A mismatched kind throws ClassCastException.
 */
class ReceptionListener(val activity: ReceptionActivity, val kind: Int) : ActivityResultCallback<Any?>,
    OnApplyWindowInsetsListener {

    /**
     * The insets are returned exactly as received, not consumed or changed.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())
        val bottomSheetSpace = systemBarsInsets.bottom
        val binding = activity.viewBinding
        val container = binding.contentLayout
        val params = container.layoutParams as ViewGroup.MarginLayoutParams
        params.leftMargin = systemBarsInsets.left
        params.topMargin = systemBarsInsets.top
        params.rightMargin = systemBarsInsets.right
        // Example: with a 48px navigation bar and an 800px keyboard the bottom margin is 800; once
        // the keyboard closes, ime bottom is 0 and the margin falls back to 48.
        params.bottomMargin = if (imeInsets.bottom > 0) imeInsets.bottom else bottomSheetSpace
        // Assigning layoutParams back requests a new layout, so the edited margins take effect.
        container.layoutParams = params
        return insets
    }

    override fun onActivityResult(result: Any?) {
        when (kind) {
            0 -> {
                val result1 = result as VkAuthResult
                when (result1) {
                    is VkAuthSuccess -> {
                        val result = result1.token
                        // The numeric user id is turned into its string form, which is what
                        // SocialCredentials takes.
                        val vkId = "${result.userId.value}"
                        val authToken = result.accessToken
                        val email = result.email
                        val networkName = "vkontakte"
                        activity.performSocialLogin(SocialCredentials(networkName, authToken, vkId, email))
                    }

                    is VkAuthFailure -> {
                        Logger.e(result1.exception, "VK Auth Failed")
                        // The dialog appears only when b() returns non-zero; otherwise the failure
                        // is only logged.
                        if (result1.exception.b() != 0) {
                            activity.showErrorDialog(result1.exception.b(), result1.exception.a())
                        }
                    }
                }
            }

            else -> {
                val result1 = result as SocialAuthResult
                when (result1) {
                    is SocialAuthToken -> {
                        val networkName = "yandex"
                        val authToken = result1.token
                        // This provider yields only a token, so the user id and email are passed
                        // as null.
                        activity.performSocialLogin(SocialCredentials(networkName, authToken, null, null))
                    }

                    is SocialAuthError -> {
                        Logger.e(result1.exception, "Yandex login failed")
                        // Unlike the VK branch, every error here shows a dialog, with code 0 and
                        // the exception's message.
                        activity.showErrorDialog(0, result1.exception.message)
                    }

                    is SocialAuthCanceled -> {
                        // Cancelling is only logged; no dialog is shown.
                        Logger.debug("Yandex login canceled")
                    }
                }
            }
        }
    }
}
