package core

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

// Stand-ins for members of served Material classes that are private there and that the shrunk
// lambdas in PostNavigationController call under their shrunk names.

/** The keyline refresh: a new layout recomputes the keylines. */
fun CarouselLayoutManager.o0() = requestLayout()

/** The behavior's drag helper is private; without it a settle ends at its target state. */
val SideSheetBehavior<*>.i: ViewDragHelper?
    get() = null

val SideSheetBehavior<*>.h: Int
    get() = state

fun SideSheetBehavior<*>.x(state: Int) = setState(state)

/** The edit text whose height follows the end icon. */
val TextInputLayout.e: View
    get() = editText ?: this
