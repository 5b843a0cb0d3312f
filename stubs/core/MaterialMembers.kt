package core

import android.view.View
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.sidesheet.SideSheetBehavior
import com.google.android.material.textfield.TextInputLayout

// Stand-ins for members of served Material classes that are private there and that the shrunk
// lambdas in PostNavigationController call under their shrunk names.

/** The behavior's drag helper is private; without it a settle ends at its target state. */
val SideSheetBehavior<*>.i: ViewDragHelper?
    get() = null

/** The edit text whose height follows the end icon. */
val TextInputLayout.e: View
    get() = editText ?: this
