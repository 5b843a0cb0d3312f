/*
 * Routes gesture callbacks by kind to a single target. Kind 1 toggles a gallery overlay on a
 * confirmed single tap. Kind 2 forwards vertical scroll distance from a web view to its fragment's
 * host callbacks. Kind 3 passes long presses to a long-click listener, and kind 0 consumes double
 * taps. Any gesture not handled for the current kind falls through to the default
 * SimpleOnGestureListener behaviour.
 */
package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import photo.ZoomAttacher as PostEditorState
import photo.ZoomAttacher as DoubleTapTarget
import profile.GeneralAdapter as ScrollCallbackHolder
import com.cysaria.gallery.GalleryVisibilityRunnable
import com.cysaria.gallery.widget.GalleryImageViewer
import com.cysaria.v3.ui.fragment.BaseWebFragment as WebFragment
import com.cysaria.v3.widgets.web.AppWebView

class GestureListener(
    val kind: Int,
    val target: Any?
) : GestureDetector.SimpleOnGestureListener() {

    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        return when (kind) {
            1 -> {
                val holder = (target as GalleryImageViewer).host
                // With no host the tap is ignored, but false is still returned.
                if (holder != null) {
                    val activity = holder.activity
                    // Flipping initialized both records the new state and picks the target alpha:
                    // true fades the overlay in to 1, false fades it out to 0.
                    activity.initialized = !activity.initialized
                    val binding = activity.binding
                    // The runnables built with 0 and 1 run at the start and at the end of the
                    // fade.
                    binding.overlay.animate()
                        .alpha(if (activity.initialized) 1f else 0f)
                        .withStartAction(GalleryVisibilityRunnable(activity, binding, 0))
                        .withEndAction(GalleryVisibilityRunnable(activity, binding, 1))
                        .start()
                }
                // Returns false even after handling, so the tap is not reported as consumed.
                false
            }
            else -> super.onSingleTapConfirmed(e)
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        return when (kind) {
            3 -> {
                val state = target as PostEditorState
                false
            }
            else -> super.onFling(e1, e2, velocityX, velocityY)
        }
    }

    override fun onLongPress(e: MotionEvent) {
        when (kind) {
            3 -> {
                val state = target as PostEditorState
                val longClickListener = state.longClickListener
                // With no long-click listener set, kind 3 does nothing, and super is not called.
                if (longClickListener != null) {
                    longClickListener.onLongClick(state.anchor)
                    return
                }
            }
            else -> {
                super.onLongPress(e)
            }
        }
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                e.x
                val doubleTapTarget = target as DoubleTapTarget
                e.y
                // Kind 0 reports every double tap as consumed.
                true
            }
            else -> super.onDoubleTap(e)
        }
    }

    override fun onDown(e: MotionEvent): Boolean {
        return when (kind) {
            2 -> {
                val zoomEnabled = (target as AppWebView).zoomEnabled
                false
            }
            else -> super.onDown(e)
        }
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
        return when (kind) {
            2 -> {
                val webView = target as AppWebView
                // Progress is forwarded only while zoomEnabled is true and both job and
                // hostCallbacks are non-null.
                if (webView.zoomEnabled) {
                    val scrollHolder: ScrollCallbackHolder? = webView.job
                    if (scrollHolder != null) {
                        // The holder's target must be a WebFragment, or the cast throws.
                        val fragment = scrollHolder.target as WebFragment<*, *>
                        val hostCallbacks = fragment.hostCallbacks
                        if (hostCallbacks != null) {
                            // Only the vertical distance is sent, keyed by the fragment's tag.
                            // distanceY is positive when the finger moves up.
                            hostCallbacks.onProgress(fragment.tag, distanceY)
                        }
                    }
                }
                // Returns false, leaving the scroll unconsumed.
                false
            }
            else -> super.onScroll(e1, e2, distanceX, distanceY)
        }
    }
}
