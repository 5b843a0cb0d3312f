/*
 * Text view for chat messages with clickable links. It reads two sizes from styled attributes,
 * converted to sp, and checks whether a string fits on one line within maxTextWidth.
 */
package com.cysaria.v3.widgets

import android.content.Context
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.cysaria.Styleables

class ChatMessageView(
    context: Context, attributeSet: AttributeSet?
) : AppCompatTextView(context, attributeSet) {

    private val spacingEnd: Float
    private val spacingStart: Float

    /**
     * Set by the caller; until then it is 0, so any non-empty string fails the fit check.
     */
    var maxTextWidth = 0f

    /** Text size of a message made of emoji alone, in sp. */
    val emojiTextSize: Float
        get() = spacingStart

    /** Text size of other messages, in sp. */
    val messageTextSize: Float
        get() = spacingEnd

    init {
        movementMethod = LinkMovementMethod.getInstance()
        if (attributeSet != null) {
            val typedArray = context.obtainStyledAttributes(
                attributeSet, Styleables.ChatMessageView
            )
            // Dividing pixels by scaledDensity gives sp: 48 px at a scaledDensity of 3 becomes 16.
            val i = resources.displayMetrics.scaledDensity
            spacingStart =
                typedArray.getDimensionPixelSize(0, 0) / i
            spacingEnd =
                typedArray.getDimensionPixelSize(1, 0) / i
            typedArray.recycle()
        } else {
            spacingStart = 0f
            spacingEnd = 0f
        }
    }

    /** Whether [str] fits in one line of the message's width. */
    fun fitsInWidth(str: String) = fitsInWidth(this, str)

    companion object {
        // Empty strings always fit; other strings are measured with the view's own paint, so the
        // text size and typeface set on the view count.
        fun fitsInWidth(view: ChatMessageView, str: String) =
            str.isEmpty() || (view.paint.measureText(str) <= view.maxTextWidth)
    }
}
