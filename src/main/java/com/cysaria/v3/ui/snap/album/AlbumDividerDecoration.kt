/*
 * Draws a full-width line along the top of a RecyclerView, then a divider at the bottom of each
 * visible child except the last, inset from the left, in the given colour. Inset and thickness are
 * fixed at construction from the system display density and truncated to whole pixels.
 */
package com.cysaria.v3.ui.snap.album

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import androidx.annotation.ColorInt
import androidx.core.graphics.withSave
import androidx.core.view.get
import androidx.recyclerview.widget.RecyclerView

class AlbumDividerDecoration(
    @ColorInt
    color: Int,
) : RecyclerView.ItemDecoration() {
    /**
     * 68 dp truncated to pixels, e.g. density 2.75 gives 187 px.
     */
    private val leftInset: Float = (68 * Resources.getSystem().displayMetrics.density).toInt().toFloat()
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        this.color = color
    }
    private val bounds = Rect()
    private val dividerHeight = (1 * Resources.getSystem().displayMetrics.density).toInt().toFloat()

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Reuses one Rect for every child instead of allocating per draw pass.
        val bounds = bounds
        canvas.withSave {
            val width = parent.measuredWidth.toFloat()
            canvas.drawRect(0f, 0f, width, dividerHeight, dividerPaint)
            // Skips the last child; with zero or one child only the top line is drawn.
            for (i in 0 until parent.childCount - 1) {
                val child = parent[i]
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val right = bounds.right.toFloat()
                // Adding translationY keeps dividers attached to items while they animate.
                val bottom = bounds.bottom + child.translationY
                val top = bottom - dividerHeight
                canvas.drawRect(leftInset, top, right, bottom, dividerPaint)
            }
        }
    }
}
