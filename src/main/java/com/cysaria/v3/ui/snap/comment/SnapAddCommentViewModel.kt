package com.cysaria.v3.ui.snap.comment

import androidx.lifecycle.viewModelScope
import base.EventEmitter
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class SnapAddCommentViewModel(
    updateLogic: UpdateLogic,
    publishLogic: PublishLogic,
) : EventEmitter() {

    /**
     * Read once at construction, so later changes to updateLogic.maxSnapText do not reach this
     * screen. With 500, a 510-character comment gives remaining -10 and limitedTextFlow false.
     */
    val maxTextLength: Int = updateLogic.maxSnapText

    // The snap image path to display in the preview.
    // Null if not available.
    val snapTextState = publishLogic.snapFlow().map { snap -> snap?.imagePathLocal }

    /**
     * Internal mutable comment text state.
     * Used to track user input changes. Initialized with an empty string
     * or a saved comment value if available.
     */
    val commentText = MutableStateFlow(publishLogic.tempSnap?.comment ?: "")

    /**
     * Publicly exposed read-only comment text flow.
     * Used by the UI to observe and display comment changes.
     */
    val commentTextFlow = commentText.asStateFlow()

    /**
     * Flow representing the number of remaining characters
     * allowed in the comment.
     * Calculates the difference between the maximum allowed text length
     * and the current comment length.
     */
    val remainingCharsFlow = commentTextFlow.map { text -> maxTextLength - text.length }

    /**
     * Flow indicating whether the text limit has not been exceeded.
     * Emits `true` if remaining characters are greater than or equal to 0.
     */
    val limitedTextFlow = remainingCharsFlow.map { it >= 0 }

    init {
        // Sync changes in comment with the publish logic
        // Use debounce to limit how often data is sent to the publish logic (300ms delay)
        viewModelScope.launch {
            // Only the last text after 300 ms without typing reaches updateSnapComment: typing
            // "a", "ab", "abc" quickly sends just "abc". The initial saved comment is written back
            // too, and collectLatest cancels an unfinished update when newer text arrives.
            commentTextFlow.debounce(300).collectLatest { comment ->
                // Update comment in PublishLogic
                publishLogic.updateSnapComment(comment)
            }
        }
    }
}
