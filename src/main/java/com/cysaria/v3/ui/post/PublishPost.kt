package com.cysaria.v3.ui.post

import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first

private suspend fun CreatePostViewModel.publishPost() {
    // Waits for the first non-null saved post that stays unchanged for 300 ms.
    val post = savedPostFlow.filterNotNull().debounce(300).first()

    if (post.validateSelf()) {
        publishUseCase.publish(postType, carId)
        emit(PostPublished)
    } else {
        emit(InvalidPost(post))
    }
}
