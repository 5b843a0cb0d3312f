package com.cysaria.v3.ui.snap.comment

import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow transformer that calculates the number of remaining available characters
 * for a comment input, based on a maximum limit.
 *
 * This mapper listens to changes in text input and computes the difference between
 * the allowed maximum length and the current text length.
 *
 * @property upstream The parent [FlowCollector] that receives the calculated remaining characters.
 * @property viewModel The [SnapAddCommentViewModel] that provides the maximum allowed comment length.
 */
class CommentRemainingCharsMapper(
    private val upstream: FlowCollector<Int>,
    private val viewModel: SnapAddCommentViewModel
) : FlowCollector<String> {

    /**
     * Calculates how many characters are left in the comment input field and forwards
     * this value to the upstream collector.
     */
    override suspend fun emit(value: String) {
        // Negative results are expected once the text exceeds the limit: max 500 and 510
        // characters gives -10. String length counts UTF-16 units, so some emoji count as 2.
        val remainingChars = viewModel.maxTextLength - value.length
        upstream.emit(remainingChars)
    }
}
