/*
 * Serves several text fields with one watcher chosen by kind: 0 is a chat activity binding, 1 a
 * targeting fragment, 2 a comment fragment, and any other value a SearchView. Only
 * afterTextChanged acts for kinds 0 to 2, and only onTextChanged acts for the search view. Each
 * branch casts owner, so the owner must match its kind.
 */
package com.cysaria.v3.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.widget.SearchView
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment
import databinding.ChatActivityBinding

class MultiTextWatcher(private val kind: Int, private val owner: Any) : TextWatcher {
    final override fun beforeTextChanged(charSequence: CharSequence?, arg2: Int, arg3: Int, arg4: Int) {
    }

    final override fun onTextChanged(charSequence: CharSequence?, arg2: Int, arg3: Int, arg4: Int) {
        when (kind) {
            0, 1, 2 -> {
            }
            else -> {
                // Same steps as the search view's own query text handling
                (owner as SearchView).apply {
                    TextUtils.isEmpty(query)
                    // The go, voice and submit controls are hidden on every change; each is looked
                    // up by its appcompat id and skipped if absent.
                    findViewById<View>(androidx.appcompat.R.id.search_go_btn)?.visibility = View.GONE
                    findViewById<View>(androidx.appcompat.R.id.search_voice_btn)?.visibility = View.GONE
                    findViewById<View>(androidx.appcompat.R.id.submit_area)?.visibility = View.GONE
                }
                // The changed text must be non-null here, or the assertion throws.
                charSequence!!.toString()
            }
        }
    }

    final override fun afterTextChanged(arg: Editable?) {
        when (kind) {
            0 -> {
                val conv = owner as ChatActivityBinding
                // Text longer than 16,000 characters is cut to its first 16,000 with the cursor at
                // the end. setText runs this watcher again, but the length is then within the
                // limit, so it does not repeat.
                if ((arg?.length ?: 0) > 16_000) {
                    conv.chatInput.setText(arg.toString().take(16_000))
                    conv.chatInput.setSelection(16_000)
                }
                // The send button is enabled only while the input holds text.
                conv.sendButton.isEnabled = !arg.isNullOrEmpty()
            }
            1 -> {
                (owner as PostTargetingFragment).viewModel.apply {
                    // The targeting text is kept in the view model's saved state under a fixed
                    // key; a null Editable is stored as the string "null".
                    savedState["savedState_targeting"] = arg.toString()
                }
            }
            // Every change pushes the comment text into the view model's observable value.
            2 -> {
                (owner as SnapAddCommentFragment).viewModel.commentText.value = arg.toString()
            }
        }
    }

    private fun stubAfterChanged(arg: Editable?) {
    }

    private fun stubBeforeChangedMessage(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubOnChangedMessage(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubBeforeChangedTargeting(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubOnChangedTargeting(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubBeforeChangedComment(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubOnChangedComment(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }

    private fun stubBeforeChangedSearch(arg2: Int, arg3: Int, arg4: Int, charSequence: CharSequence) {
    }
}
