/*
 * Waits for the current publish date and emits it as a pick-date request.
 */
package com.cysaria.v3.ui.post.info

import kotlinx.coroutines.flow.first

suspend fun PostInfoViewModel.requestPickDate() {
    emitPickDate(publishDateState.first().let(::PickDate))
}
