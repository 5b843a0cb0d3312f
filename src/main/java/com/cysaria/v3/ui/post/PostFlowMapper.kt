/*
 * Adapts a Boolean collector to accept posts, forwarding only each post's feedbackEnabled flag.
 */
package com.cysaria.v3.ui.post

import com.cysaria.v3.mvp.model.PostTemplateModel
import kotlinx.coroutines.flow.FlowCollector

class PostFlowMapper(
    private val upstream: FlowCollector<Boolean>,
) : FlowCollector<PostTemplateModel?> {

    override suspend fun emit(value: PostTemplateModel?) {
        // A null post is forwarded as false, meaning feedback is disabled.
        upstream.emit(value?.feedbackEnabled ?: false)
    }
}
