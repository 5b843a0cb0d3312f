/*
 * Draws a tab icon centred in its bounds, plus an optional rounded text badge over the icon's
 * top-right corner. draw() reads the text, icons and flags on every call, so changes appear on the
 * next redraw. The badge shape and paint are built once in init.
 */
package app.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextPaint
import android.widget.TextView

class BadgeDrawable(context: Context) : Drawable() {

    /**
     * Null hides the badge; empty text also hides it unless visibleWhenEmpty is set.
     */
    var text: String? = null
    var visibleWhenEmpty = false
    /**
     * Switches drawing to activeIcon and, unless visibleWhenEmpty is set, hides the badge.
     */
    var useActiveIcon = false
    var activeIcon: Drawable? = null
    var defaultIcon: Drawable? = null
    private val circleSize: Int = context.resources.getDimensionPixelSize(R.dimen.bottom_tab_badge_size)
    private val paddingX: Int = context.resources.getDimensionPixelSize(R.dimen.bottom_tab_badge_padding)
    private val offsetY: Int = context.resources.getDimensionPixelSize(R.dimen.bottom_tab_badge_offset_y)
    private val textBounds = Rect()
    private val background: GradientDrawable
    private val textPaint: TextPaint

    init {
        val color = Color.parseColor("#cc0033")
        background = GradientDrawable().apply {
            // A radius of half the height makes a circleSize-wide badge a circle and a wider one a
            // pill.
            cornerRadius = (circleSize / 2).toFloat()
            setColor(color)
        }
        textPaint = TextView(context).let {
            TextPaint().apply {
                // The text size is 80% of a default TextView's; the TextView only supplies that
                // size and its typeface.
                textSize = it.textSize * .8f
                typeface = it.typeface
                this.color = Color.WHITE
                isAntiAlias = true
            }
        }
    }

    override fun draw(canvas: Canvas) {
        val activeIcon = if (useActiveIcon) activeIcon else defaultIcon
        // Nothing at all is drawn when the chosen icon is null.
        val icon: Drawable = activeIcon ?: return

        val bounds = bounds

        //center
        val iconLeft = bounds.centerX() - icon.intrinsicWidth / 2
        val iconTop = bounds.centerY() - icon.intrinsicHeight / 2

        icon.setBounds(iconLeft,
            iconTop,
            iconLeft + icon.intrinsicWidth,
            iconTop + icon.intrinsicHeight)
        icon.draw(canvas)
        val text = text
        if (text != null && (!text.isEmpty() || visibleWhenEmpty)) {
            if (!visibleWhenEmpty && useActiveIcon) {
                return
            }
            // One character gets a circle; longer text gets its measured width plus paddingX on
            // each side.
            val width = if (text.length == 1) {
                circleSize
            } else {
                paddingX * 2 + textPaint.measureText(text).toInt()
            }
            // The badge is centred on the icon's right edge: icon at 40 with width 24 and badge
            // width 22 gives 53, and with bounds.right 70 the clamp below moves it to 48.
            var badgeLeft = iconLeft + icon.intrinsicWidth - width / 2
            //if to right
            if (badgeLeft + width > bounds.right) {
                badgeLeft = bounds.right - width
            }
            // Centred on the icon's top edge, then shifted down by offsetY.
            val top = iconTop - circleSize / 2 + offsetY
            background.setBounds(badgeLeft,
                top,
                badgeLeft + width,
                top + circleSize)
            background.draw(canvas)
            textPaint.getTextBounds(text, 0, text.length, textBounds)
            // The baseline is the badge's vertical centre plus half the measured text height, so
            // the glyphs sit centred.
            canvas.drawText(text,
                badgeLeft.toFloat() + paddingX,
                top + circleSize / 2f + textBounds.height() / 2f,
                textPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
