/*
 * Pushes each post info input to PublishLogic; collectLatest cancels an unfinished update when
 * newer input arrives.
 */
package com.cysaria.v3.ui.post.info

import com.cysaria.domain.logic.PublishLogic
import kotlinx.coroutines.flow.collectLatest

suspend fun collectPostInfo(viewModel: PostInfoViewModel, logic: PublishLogic, postType: Int, carId: Long) {
    viewModel.postInfoInputs.collectLatest {
        logic.updatePostCarFields(postType to carId, it.mileage to it.mileageUnit, it.price to it.priceUnit, it.publishDate, it.recordTypeId, it.isFeedbackAllowed)
    }
}
