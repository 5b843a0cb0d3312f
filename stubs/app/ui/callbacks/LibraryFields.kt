// Stand-in accessors, under the shrunk names that the merged AnimatorCallback and DeferredTask use,
// for members of served Material and AppCompat classes that are private or package-private there;
// fields are reached by reflection.
package app.ui.callbacks

import android.content.res.ColorStateList
import android.view.ViewPropertyAnimator
import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.customview.widget.ViewDragHelper
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.sidesheet.SideSheetBehavior
import java.lang.ref.WeakReference
import java.lang.reflect.Field

private fun Class<*>.field(name: String): Field = getDeclaredField(name).also { it.isAccessible = true }

var HideBottomViewOnScrollBehavior<*>.h: ViewPropertyAnimator?
    get() = HideBottomViewOnScrollBehavior::class.java.field("currentAnimator").get(this) as ViewPropertyAnimator?
    set(value) = HideBottomViewOnScrollBehavior::class.java.field("currentAnimator").set(this, value)

fun BottomSheetBehavior<*>.J(state: Int) = setState(state)

/** The view, in an empty reference while there is none. */
val BottomSheetBehavior<*>.U: WeakReference<*>
    get() = BottomSheetBehavior::class.java.field("viewRef").get(this) as WeakReference<*>? ?: WeakReference(null)

fun SideSheetBehavior<*>.x(state: Int) = setState(state)

/**
 * Where SideSheetBehavior's own viewRef field is null, this gives an empty WeakReference instead
 * of null, as U does for BottomSheetBehavior.
 */
val SideSheetBehavior<*>.p: WeakReference<*>
    get() = SideSheetBehavior::class.java.field("viewRef").get(this) as WeakReference<*>? ?: WeakReference(null)

var ActionBarOverlayLayout.u0: ViewPropertyAnimator?
    get() = ActionBarOverlayLayout::class.java.field("mCurrentActionBarTopAnimator").get(this) as ViewPropertyAnimator?
    set(value) = ActionBarOverlayLayout::class.java.field("mCurrentActionBarTopAnimator").set(this, value)

var ActionBarOverlayLayout.s: Boolean
    get() = ActionBarOverlayLayout::class.java.field("mAnimatingForFling").getBoolean(this)
    set(value) = ActionBarOverlayLayout::class.java.field("mAnimatingForFling").setBoolean(this, value)

val MaterialCheckBox.m0: ColorStateList?
    get() = buttonIconTintList

val MaterialCheckBox.q0: IntArray
    get() = MaterialCheckBox::class.java.field("currentStateChecked").get(this) as IntArray

val SwipeDismissBehavior<*>.a: ViewDragHelper?
    get() = SwipeDismissBehavior::class.java.field("viewDragHelper").get(this) as ViewDragHelper?

val SwipeDismissBehavior<*>.b: SwipeDismissBehavior.OnDismissListener?
    get() = listener
