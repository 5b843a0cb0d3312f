/*
 * Reacts to window inset changes and to image-pick results for a chat activity. On each inset pass
 * the message list is padded below the top system bar, and the input row is lifted above whichever
 * is taller, the bottom system bar or the keyboard. Each picked image is sent as a photo through
 * the presenter, and then the orientation lock is released.
 */
package com.cysaria.v3.ui.activity

import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import imagepicker.ImagePickCallback
import presenters.ChatPresenter

class ChatWindowInsetsListener(private val activity: ChatActivity) : ImagePickCallback,
                                                                     OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        with(activity) {
            val systemBar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val keyboard = insets.getInsets(WindowInsetsCompat.Type.ime())
            with(viewBinding.messagesView) {
                updatePadding(
                    top = systemBar.top,
                )
            }
            with(viewBinding.inputView) {
                val mlp = layoutParams as ViewGroup.MarginLayoutParams
                // Taking the larger value keeps the input above the keyboard while it is open and
                // above the navigation bar while it is closed; for example, a bar of 48 and a
                // keyboard of 800 give a margin of 800.
                mlp.bottomMargin = maxOf(systemBar.bottom, keyboard.bottom)
                // Assigning the params again makes the view lay out with the new margin.
                layoutParams = mlp
            }
        }
        // The insets are returned unconsumed, so child views still receive them.
        return insets
    }

    override fun onImagesSelected(images: Any?) {
        (images as List<String>).forEach { uri ->
            (activity.presenter as ChatPresenter).sendPhoto(uri)
        }
        // The orientation is reset only after every image has been queued.
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
    }
}
