package com.cysaria.utils

import android.content.Context
import android.text.style.ClickableSpan
import android.view.View

/**
 * Click on the link method
 * @param action calling for click on link
 * @param argument place to put info on which link were clicked
 */
internal class ClickableLinkSpan(private val action: (Context, String?) -> Unit, private val argument: String?): ClickableSpan() {
    /**
     * Passes the clicked view's context and the stored argument, which may be null, to action.
     */
    override fun onClick(widget: View) {
        action.invoke(widget.context, argument)
    }
}
