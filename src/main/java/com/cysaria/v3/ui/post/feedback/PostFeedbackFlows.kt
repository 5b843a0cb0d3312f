/*
 * Builds PostFeedback values from separate input flows, decides whether one allows moving on, and
 * sends each to PublishLogic keyed by postType and carId.
 */
package com.cysaria.v3.ui.post.feedback

import com.cysaria.domain.logic.PublishLogic
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

/**
 * Pairs the company and body inputs.
 */
fun feedbackInput(
    feedbackCompany: Flow<String?>,
    feedbackBodyTrimmed: Flow<String?>,
): Flow<Pair<String?, String?>> =
    combine(feedbackCompany, feedbackBodyTrimmed) { company, body -> Pair(company, body) }

fun feedback(
    feedbackEnabled: Flow<Boolean>,
    feedbackPositive: Flow<Boolean?>,
    feedbackCompany: Flow<String?>,
    feedbackBodyTrimmed: Flow<String?>,
): Flow<PostFeedback> =
    combine(
        feedbackEnabled,
        feedbackPositive,
        feedbackCompany,
        feedbackBodyTrimmed,
    ) { isEnabled, isPositive, company, body ->
        PostFeedback(isEnabled, isPositive, company, body)
    }

/**
 * True when feedback is disabled; otherwise it needs a chosen positivity, a non-empty body of at
 * most 145 characters and a non-empty company. Since && binds tighter than ||, an enabled form
 * with a 146-character body gives false.
 */
val PostFeedback.isReadyToNext: Boolean
    get() =
        isEnabled == false
            || isPositive != null
            && body != null
            && body.isNotEmpty()
            && body.length <= 145
            && company != null
            && company.isNotEmpty()

/**
 * Sends post feedback from the flow to [PublishLogic]
 */
suspend fun Flow<PostFeedback>.collectPostFeedback(publishLogic: PublishLogic, postType: Int, carId: Long) {
    // collectLatest cancels an update still running when a newer value arrives, so only the last
    // value is sure to be saved.
    collectLatest { pf ->
        publishLogic.updatePostFeedback(
            postType to carId,
            pf.isEnabled,
            pf.isPositive,
            pf.body,
            pf.company,
        )
    }
}
