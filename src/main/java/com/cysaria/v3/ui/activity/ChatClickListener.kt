/*
 * Click listener for the chat screen. Action 0 tells the send and attach buttons apart by view id,
 * and any other action asks the presenter to reload partner info.
 */
package com.cysaria.v3.ui.activity

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.view.View
import com.cysaria.utils.TextUtils2
import com.cysaria.v3.ui.image.ImageRequest

// action 0 — кнопки отправки и выбора изображения, иначе — повторная загрузка данных собеседника.
class ChatClickListener(private val activity: ChatActivity, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val id = view.id
                // Views other than attach and send fall through with no effect.
                if (id != R.id.attachButton) {
                    if (id == R.id.sendButton) {
                        val messageInput = activity.viewBinding.chatInput
                        val text = TextUtils2.normalize(messageInput.text.toString())
                        // Text that is empty after normalization sends nothing and leaves both the
                        // input and the stored draft untouched.
                        if (text.isNotEmpty()) {
                            activity.presenter.sendTextMessage(text)
                            // Clears the stored draft as soon as the message is sent.
                            activity.prefs.saveTempMessage(
                                ChatActivity.getChatId(activity.intent),
                                "",
                            )
                            messageInput.setSelection(0)
                            messageInput.setText("")
                        }
                    }
                } else {
                    // Pins the requested orientation to the current one, portrait or landscape,
                    // before opening the picker.
                    activity.requestedOrientation = if (activity.resources.configuration.orientation ==
                        Configuration.ORIENTATION_PORTRAIT
                    ) {
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    } else {
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                    }
                    // Opens the image picker through the activity's launcher, with an ImageRequest
                    // carrying 20 and the picker title.
                    activity.resultLauncher.launch(
                        ImageRequest(20, activity.getString(R.string.chat_pick_photos)),
                    )
                }
            }

            else -> {
                activity.presenter.loadPartnerInfo()
            }
        }
    }
}
