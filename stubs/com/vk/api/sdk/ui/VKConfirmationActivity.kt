// Stand-in for the VK SDK's confirmation screen (not served here): shows the "key_message" extra
// and closes.
package com.vk.api.sdk.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class VKConfirmationActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply { text = intent.getStringExtra("key_message") })
    }
}
