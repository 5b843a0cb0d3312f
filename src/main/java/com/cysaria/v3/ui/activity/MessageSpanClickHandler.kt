/*
 * Link callback for chat messages. The chat activity's parseUrl gets the URL first, and the URL is
 * opened in CustomUrlActivity only when the first value of that result is false.
 */
package com.cysaria.v3.ui.activity

import android.content.Context
import com.cysaria.v3.url.CustomUrlActivity

internal class MessageSpanClickHandler(
    private val activity: ChatActivity,
) : (Context, String) -> Unit {

    override fun invoke(context: Context, url: String) {
        if (!activity.parseUrl(url).first) {
            activity.startActivity(
                CustomUrlActivity.createIntent(
                    activity,
                    url,
                    true,
                ),
            )
        }
    }
}
