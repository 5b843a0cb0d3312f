// Stand-in for Play's in-app review (com.google.android.play.core.review, not served here): there is
// no store on this host, so no review flow is ever given.
package com.google.android.play.core.review

import android.app.Activity
import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ReviewInfo private constructor()

class ReviewException(val errorCode: Int) : RuntimeException("Review is not available (code $errorCode)")

class ReviewManager internal constructor() {
    fun requestReviewFlow(): Task<ReviewInfo> = Tasks.forException(ReviewException(PLAY_STORE_NOT_FOUND))

    fun launchReviewFlow(activity: Activity, reviewInfo: ReviewInfo): Task<Void?> = Tasks.forResult(null)

    private companion object {
        const val PLAY_STORE_NOT_FOUND = -1
    }
}

object ReviewManagerFactory {
    @JvmStatic
    fun create(context: Context): ReviewManager = ReviewManager()
}
