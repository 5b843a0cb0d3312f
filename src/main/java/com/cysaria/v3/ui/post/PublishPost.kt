/*
 * Publishes the saved post if it passes its own validation, otherwise emits InvalidPost.
 */
package com.cysaria.v3.ui.post

import com.cysaria.v3.ui.post.CreatePostViewModel.Event.PostPublished
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

internal suspend fun CreatePostViewModel.validateAndPublish() {
    // Takes the first non-null saved post that stays unchanged for 300 ms, so rapid edits settle
    // first.
    val post = savedPostFlow.filterNotNull().debounce(300).first()

    if (post.validateSelf()) {
        publishLogic.publish(postType, carId)
        emit(PostPublished)
    } else {
        emit(InvalidPost(post))
    }
}
