package profile

import android.view.ViewConfiguration
import androidx.core.view.ViewConfigurationCompat
import androidx.recyclerview.widget.RecyclerView

// Stand-ins for RecyclerView members that are private in the served RecyclerView and that its
// merged fling target calls under their shrunk names: the layout manager m0 (e/d: can scroll
// vertically/horizontally), the scroll factors X0/W0, r0 (stopScroll) and G (fling).

val RecyclerView.m0: RecyclerView.LayoutManager
    get() = layoutManager!!

fun RecyclerView.LayoutManager.e() = canScrollVertically()

fun RecyclerView.LayoutManager.d() = canScrollHorizontally()

val RecyclerView.X0: Float
    get() = ViewConfigurationCompat.getScaledVerticalScrollFactor(ViewConfiguration.get(context), context)

val RecyclerView.W0: Float
    get() = ViewConfigurationCompat.getScaledHorizontalScrollFactor(ViewConfiguration.get(context), context)

fun RecyclerView.r0() = stopScroll()

@Suppress("UNUSED_PARAMETER")
fun RecyclerView.G(velocityX: Int, velocityY: Int, unconsumed: Int, maxVelocity: Int) = fling(velocityX, velocityY)
