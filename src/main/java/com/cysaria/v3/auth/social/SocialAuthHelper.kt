package com.cysaria.v3.auth.social

import M.SocialAuthData
import android.content.ComponentName
import android.content.Context
import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCustomCredentialOption
import androidx.credentials.exceptions.GetCredentialCancellationException
import androidx.credentials.exceptions.GetCredentialException
import app.credentials.CredentialRequestOptions
import com.cysaria.v3.reception.ReceptionActivity
import logging.Logger

/**
 * Google sign-in through the credential manager: a Google account's ID token signs the user in on
 * [activity]. [context] is where the credential manager is made.
 */
class SocialAuthHelper(private val context: Context, private val activity: ReceptionActivity) {

    /**
     * Runs Google sign-in through the androidx credential manager and passes the resulting ID
     * token to the reception screen's social login. signIn builds a custom credential option from
     * CredentialRequestOptions and requests it; a Google ID token credential leads to
     * performSocialLogin. A cancellation is only logged, and any other credential failure is
     * logged and shown in an error dialog.
     */
    suspend fun signIn(activityContext: Context) {
        val options = CredentialRequestOptions()
        // The server client id goes into the request bundle under the key the Google ID library
        // reads.
        options.primaryBundle.putString(KEY_SERVER_CLIENT_ID, options.clientId)
        // The first flag means no system provider is required, and the second allows auto-select;
        // provider strings that do not parse as component names are dropped.
        val option = GetCustomCredentialOption(
            TYPE_GOOGLE_ID_TOKEN, options.primaryBundle, options.secondaryBundle, false, true,
            options.allowedProviders.mapNotNull { ComponentName.unflattenFromString(it) }.toSet(),
        )
        try {
            val credential = CredentialManager.create(context)
                .getCredential(activityContext, GetCredentialRequest(listOf(option))).credential
            // A credential that is not a Google ID token, or that has no token, ends signIn
            // silently without signing in.
            val token = (credential as? CustomCredential)?.takeIf { it.type == TYPE_GOOGLE_ID_TOKEN }
                ?.data?.getString(KEY_ID_TOKEN) ?: return
            // Sends the provider name google, the ID token, and the account id from the same
            // bundle, which may be null.
            activity.performSocialLogin(SocialAuthData("google", token, credential.data.getString(KEY_ID), null))
        } catch (e: GetCredentialCancellationException) {
            // Cancelling only logs and shows nothing to the user.
            Logger.debug("Google login canceled")
        } catch (e: GetCredentialException) {
            Logger.e(e, "Google login failed")
            activity.showErrorDialog(0, e.message)
        }
    }

    private companion object {
        const val TYPE_GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        const val KEY_SERVER_CLIENT_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_SERVER_CLIENT_ID"
        const val KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
        const val KEY_ID = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID"
    }
}
