/*
 * Tab icon view whose styled attributes give its itemId, a label flag, and a normal and an active
 * icon. These are loaded into a BadgeDrawable that becomes the image, and BottomNavigationBar
 * swaps that drawable's active icon on selection.
 */
package com.cysaria.v3.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.ui.BadgeDrawable
import com.cysaria.Styleables

class BottomNavigationImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs, 0) {

    val itemId: Int
    val labelVisible: Boolean
    val iconDrawable = BadgeDrawable(context)

    init {
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(
                attrs, Styleables.BottomNavigationImageView
            )
            val normalIcon = typedArray.getDrawable(2)
            val activeIcon = typedArray.getDrawable(3)
            // Missing attributes fall back to 0 for itemId and false for the flags; with no
            // attribute set at all, itemId is 0 and the drawable is never set as the image.
            itemId = typedArray.getResourceId(1, 0)
            labelVisible =
                typedArray.getBoolean(4, false)
            val visibleWhenEmpty =
                typedArray.getBoolean(0, false)
            typedArray.recycle()
            iconDrawable.apply {
                this.activeIcon = activeIcon
                defaultIcon = normalIcon
                invalidateSelf()
                this.visibleWhenEmpty = visibleWhenEmpty
                invalidateSelf()
            }
            setImageDrawable(iconDrawable)
        } else {
            itemId = 0
            labelVisible = false
        }
    }
}
