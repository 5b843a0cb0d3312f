/*
 * Lets one listener class serve many animations: kind picks the branch run at cancel, end and
 * start, and target is cast to the type that branch expects, so pairing a kind with the wrong
 * target throws ClassCastException at the first callback that has a branch for that kind. Kinds
 * without a branch in a callback fall back to the adapter's empty method.
 */
package app.ui.callbacks

import motion.TranslationEffect

import progress.AnimationCycle

import transition.SceneTransition

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.view.ViewPropertyAnimator

import androidx.appcompat.widget.ActionBarOverlayLayout
import androidx.core.view.T_2

import drawable.AnimatedVectorIcon

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.sidesheet.SideSheetBehavior

import icons.CheckedIconCallback

class AnimatorCallback(
    val kind: Int,
    val target: Any?,
) : AnimatorListenerAdapter() {
    override fun onAnimationCancel(animation: Animator) {
        when (kind) {
            6 -> (target as T_2).b()
            8 -> {
                val layout = target as ActionBarOverlayLayout
                // Kind 8 clears the same two fields on cancel as on end, so the layout is reset
                // however the animation stops.
                layout.u0 = null
                layout.s = false
            }

            else -> super.onAnimationCancel(animation)
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        when (kind) {
            0 -> {
                val behavior = target as HideBottomViewOnScrollBehavior<*>
                behavior.h = null
            }

            1 -> {
                val behavior = target as BottomSheetBehavior<*>
                behavior.J(BottomSheetBehavior.STATE_HIDDEN)
                val reference = behavior.U
                // requestLayout runs only when the reference and the view it holds are both
                // non-null.
                if (reference != null && reference.get() != null) {
                    (behavior.U.get() as View).requestLayout()
                }
            }

            2 -> {
                val effect = target as TranslationEffect
                effect.view.setTranslationY(0.0f)
                effect.setOffset(0.0f)
            }

            3 -> {
                val behavior = target as SideSheetBehavior<*>
                behavior.x(SideSheetBehavior.STATE_HIDDEN)
                val reference = behavior.p
                if (reference != null && reference.get() != null) {
                    (behavior.p.get() as View).requestLayout()
                }
            }

            4 -> {
                val cycle = target as AnimationCycle
                cycle.resetCycle()
                // The cycle is reset and its animator started again each time an animation ends.
                cycle.animator.start()
            }

            5 -> {
                (target as SceneTransition).finishAnimation()
                // Removing itself after finishing keeps later runs of the same animator from
                // calling finishAnimation again.
                animation.removeListener(this)
            }

            6 -> (target as T_2).a()
            7 -> {
                val drawable = target as AnimatedVectorIcon
                // Iterates over a copy of the callbacks, so changes to the drawable's list during
                // the loop do not affect it; when several callbacks have a non-null m0, the last
                // one's tint wins.
                val arrayList = ArrayList(drawable.callbacks)
                val size = arrayList.size
                for (i in 0 until size) {
                    val callback = arrayList.get(i) as CheckedIconCallback
                    val colorStateList = callback.checkBox.m0
                    if (colorStateList != null) {
                        drawable.setTintList(colorStateList)
                    }
                }
            }

            8 -> {
                val layout = target as ActionBarOverlayLayout
                layout.u0 = null
                layout.s = false
            }

            else -> (target as ViewPropertyAnimator?)?.start()
        }
    }

    override fun onAnimationStart(animation: Animator) {
        when (kind) {
            6 -> (target as T_2).c()
            7 -> {
                val drawable = target as AnimatedVectorIcon
                val arrayList = ArrayList(drawable.callbacks)
                val size = arrayList.size
                for (i in 0 until size) {
                    val callback = arrayList.get(i) as CheckedIconCallback
                    val checkBox = callback.checkBox
                    val colorStateList = checkBox.m0
                    if (colorStateList != null) {
                        // Uses the color for the checkbox's q0 state, falling back to the list's
                        // default color when no state matches.
                        drawable.setTint(
                            colorStateList.getColorForState(
                                checkBox.q0, colorStateList.getDefaultColor()
                            )
                        )
                    }
                }
            }

            else -> super.onAnimationStart(animation)
        }
    }

    /**
     * The view is not read; this builds a kind 6 listener for the given target.
     */
    constructor(listener: T_2, view: View) : this(6, listener)
}
