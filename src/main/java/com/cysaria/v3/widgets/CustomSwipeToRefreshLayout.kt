/*
 * Swipe-to-refresh layout that stops intercepting touch moves once the finger has drifted sideways
 * past the system touch slop, which leaves horizontal drags to its children.
 */
package com.cysaria.v3.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlin.math.abs

class CustomSwipeToRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : SwipeRefreshLayout(context, attrs) {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var lastTouchX = 0f

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean = when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            with(MotionEvent.obtain(event)) {
                // The x of the down event is kept as the reference for later moves; the copied
                // event is recycled right after.
                lastTouchX = x
                recycle()
            }
            super.onInterceptTouchEvent(event)
        }

        MotionEvent.ACTION_MOVE -> {
            when {
                // With a slop of 16 px, a move 20 px to the side returns false; a smaller drift
                // still goes to the base logic.
                abs(event.x - lastTouchX) > touchSlop -> false
                else -> super.onInterceptTouchEvent(event)
            }
        }

        else -> super.onInterceptTouchEvent(event)
    }
}
