// Stand-in for the VK SDK's captcha screen (not served here): an image, an answer field and a
// progress bar; the typed answer is left in [e] for the waiting request.
package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

class VKCaptchaActivity : Activity() {
    lateinit var input: EditText
    lateinit var image: ImageView
    lateinit var progress: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        input = EditText(this)
        image = ImageView(this)
        progress = ProgressBar(this)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(image)
            addView(progress)
            addView(input)
        })
    }

    companion object {
        @JvmField
        var e: String? = null
    }
}
