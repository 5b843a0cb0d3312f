/*
 * Saves each post body state into publishLogic under this post type and car.
 */
package com.cysaria.v3.ui.post.body

import com.cysaria.domain.logic.PublishLogic
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.conflate

suspend fun PostBodyViewModel.syncPostBodyPrimaryFields(publishLogic: PublishLogic, postType: Int, carId: Long) {
    // A newer body cancels any unfinished update, so intermediate states may never be written.
    postBodyFlow.conflate().collectLatest {
        publishLogic.updatePostPrimaryFields(Pair(postType, carId), it.title, it.body, it.imagePaths)
    }
}
