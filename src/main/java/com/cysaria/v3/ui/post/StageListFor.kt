/*
 * Builds the ordered stage list for the post. Type 1 wins over isBusiness: body, info, optional
 * feedback, then publish details.
 */
package com.cysaria.v3.ui.post

internal fun CreatePostViewModel.stageListFor(isBusiness: Boolean, hasFeedback: Boolean) = when {
    postType == 1 -> {
        // listOfNotNull drops the feedback stage when hasFeedback is false, giving three stages
        // instead of four.
        listOfNotNull(
            PostStage.Body(postType, carId),
            PostStage.Info(postType, carId),
            if (hasFeedback) PostStage.Feedback(postType, carId) else null,
            PostStage.PublishDetails(postType, carId)
        )
    }
    // Business posts insert targeting between body and publish details.
    isBusiness -> {
        listOf(
            PostStage.Body(postType, carId),
            PostStage.Targeting(postType, carId),
            PostStage.PublishDetails(postType, carId)
        )
    }
    else -> {
        listOf(
            PostStage.Body(postType, carId),
            PostStage.PublishDetails(postType, carId)
        )
    }
}
