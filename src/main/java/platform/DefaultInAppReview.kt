package platform

import android.content.Context
import com.google.android.play.core.review.ReviewManagerFactory
import javax.inject.Inject

/** Available when the store's review manager gives a review flow. */
class DefaultInAppReview @Inject constructor(private val context: Context) : InAppReview {
    override fun isAvailable(): Boolean = ReviewManagerFactory.create(context).requestReviewFlow().isSuccessful
}
