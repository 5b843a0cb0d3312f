/*
 * Keeps the FirebaseAnalytics instance obtained for the given context.
 */
package analytics

import android.content.Context

import com.google.firebase.analytics.FirebaseAnalytics

class FirebaseAnalyticsWrapper(context: Context) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
}
