/*
 * Fills two bundles with identical androidx credential keys at construction. Every property is a
 * val assigned once in init, so the allowed-provider set stays empty and the client ID stays
 * fixed.
 */
package app.credentials

import android.os.Bundle

class CredentialRequestOptions {
    val primaryBundle: Bundle
    val secondaryBundle: Bundle

    val allowedProviders: Set<String>
    val clientId: String

    init {
        primaryBundle = Bundle()
        secondaryBundle = Bundle()
        allowedProviders = emptySet()
        clientId = "YOUR_CLIENT_ID.apps.googleusercontent.com"

        val androidXBundleKeyIsAutoSelectAllowed = "androidx.credentials.BUNDLE_KEY_IS_AUTO_SELECT_ALLOWED"

        primaryBundle.putBoolean(androidXBundleKeyIsAutoSelectAllowed, true)
        secondaryBundle.putBoolean(androidXBundleKeyIsAutoSelectAllowed, true)

        val androidXBundleKeyTypePriority = "androidx.credentials.BUNDLE_KEY_TYPE_PRIORITY_VALUE"

        // Both bundles carry the same priority value of 2000, so neither ranks ahead of the other.
        primaryBundle.putInt(androidXBundleKeyTypePriority, 2000)
        secondaryBundle.putInt(androidXBundleKeyTypePriority, 2000)
    }
}
