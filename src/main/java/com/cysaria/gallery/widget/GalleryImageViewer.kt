/*
 * Hosts a paging image gallery and decides, for each touch, whether it goes to the pager, to a
 * zoomed photo, or to a vertical swipe-to-dismiss that fades the screen and finishes the host
 * activity. present() installs the adapter, whose callback records the current page in
 * photoHolder, and a listener that keeps the host's counter and description in step with the page.
 * dispatchTouchEvent routes events using three pieces of state that are reset or re-read on each
 * gesture: the swipe direction chosen once movement passes touch slop, a sticky multi-touch flag,
 * and whether the shown photo is zoomed.
 */
package com.cysaria.gallery.widget

import com.cysaria.R
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import androidx.viewpager.widget.ViewPager
import com.cysaria.gallery.GalleryActivityHolder
import com.cysaria.gallery.gesture.SwipeDirection
import com.github.chrisbanes.photoview.PhotoView
import common.ObjectPair
import databinding.ButtonBarBinding
import databinding.GalleryImageBinding
import swipe.SwipeDetector
import swipe.SwipeToDismissHandler
import app.gesture.GestureListener
import androidx.viewbinding.ViewBindings
import viewer.GalleryOrientation
import kotlin.math.atan2
import kotlin.math.sqrt

class GalleryImageViewer @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet?
) : FrameLayout(context, attrs) {

   private val gestureDetector: GestureDetector = GestureDetector(context, GestureListener(1, this))
   private val scaleDetector: ScaleGestureDetector =
      ScaleGestureDetector(context, ScaleGestureDetector.SimpleOnScaleGestureListener())

   private var swipeDetector = SwipeDetector(context) {
      swipeDirection = it
   }
   private val binding: ButtonBarBinding
   /**
    * Read on every ACTION_DOWN and ACTION_UP, so it must be assigned before the first touch
    * arrives; init assigns it directly only when the root has already been laid out.
    */
   lateinit var swipeToDismissHandler: SwipeToDismissHandler


   /**
    * Written only by the SwipeDetector callback and cleared on ACTION_DOWN; null means no
    * direction has been chosen for the current gesture.
    */
   private var swipeDirection: SwipeDirection? = null
   /**
    * Once set, it stays true until the next ACTION_DOWN, so the rest of any gesture that had a
    * second pointer keeps going to the pager.
    */
   private var multiTouchActive = false

   var photoHolder: ObjectPair? = null
   var host: GalleryActivityHolder? = null

   init {

      View.inflate(context, R.layout.gallery_image_viewer, this)
      val rootView = findViewById<View>(R.id.viewerRoot)
      val viewPager = ViewBindings.findChildViewById(rootView, R.id.pager) as MultiTouchViewPager?
         ?: throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(R.id.pager))
      val root = rootView as FrameLayout
      binding = ButtonBarBinding(root, viewPager, 4)

      viewPager.addOnPageChangeListener(
         GalleryPageSlot(
            this@GalleryImageViewer, 0))

      swipeDetector = SwipeDetector(getContext()) {
         swipeDirection = it
      }

      if (root.isLaidOut && !root.isLayoutRequested) {
         swipeToDismissHandler =
            SwipeToDismissHandler(
               root,
               { host?.activity?.finish() },
               { translation: Float, height: Int ->
                  // fade out while the view is dragged away, but never below half opacity
                  val alpha = 1 - Math.abs(translation) / (height * 2)
                  // Example: height 1000 and translation 300 give 1 - 300/2000 = 0.85; at a
                  // translation of 1000 or more the result is 0.5 or lower and is held at 0.5.
                  root.setAlpha(if (0.5f < alpha) alpha else 0.5f)
               })
      } else {
         root.addOnLayoutChangeListener(
            SwipeDismissLayoutListener(
               this
            )
         )
      }


   }


   /**
    * Shows the images at [urls] from [startIndex]. Each page change moves [host]'s counter and
    * description, and the page shown is the one whose zoom decides where touches go.
    */
   fun present(urls: List<String?>, startIndex: Int, host: GalleryActivityHolder) {
      this.host = host
      val viewPager = binding.pager as MultiTouchViewPager
      viewPager.adapter = GalleryPagerAdapter(urls) { position, page -> photoHolder = ObjectPair(position, page) }
      viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
         override fun onPageSelected(position: Int) {
            val activity = host.activity
            activity.galleryContent.selectedIndex = position
            activity.updateCounter(position)
            activity.showDescription(activity.galleryContent.getItem(position))
         }
      })
      // A negative start index such as -1 becomes 0, and false jumps to the page without a scroll
      // animation.
      viewPager.setCurrentItem(startIndex.coerceAtLeast(0), false)
   }

   override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

      // Down goes to both the dismiss handler and the pager before any routing, so each of them
      // sees the start of every gesture.
      if (ev.action == MotionEvent.ACTION_DOWN) {
         swipeDirection = null
         multiTouchActive = false

         swipeToDismissHandler.onTouch(this, ev)
         val viewPager: MultiTouchViewPager = binding.pager as MultiTouchViewPager
         viewPager.dispatchTouchEvent(ev)

      }

      if (ev.action == MotionEvent.ACTION_UP) {
         swipeToDismissHandler.onTouch(this, ev)

         val viewPager: MultiTouchViewPager = binding.pager as MultiTouchViewPager
         viewPager.dispatchTouchEvent(ev)
      }

      gestureDetector.onTouchEvent(ev)
      scaleDetector.onTouchEvent(ev)

      // Multi-touch goes to the pager only while no swipe direction has been chosen; once a
      // direction is set, a second finger no longer changes the route.
      if (swipeDirection == null
         && (scaleDetector.isInProgress || ev.pointerCount > 1 || multiTouchActive)
      ) {
         multiTouchActive = true
         val viewPager: MultiTouchViewPager = binding.pager as MultiTouchViewPager
         return viewPager.dispatchTouchEvent(ev)
      }

      // A value above 1f, read through the current page's PhotoView, counts as zoomed and sends
      // events through normal child dispatch; when no page has been recorded yet, the swipe logic
      // runs.
      val isImageZoomed =
         (photoHolder?.second as GalleryOrientation?)
            ?.let { ((it.binding as GalleryImageBinding).photoView as PhotoView).e.d() > 1f }
            ?: false

      return if (isImageZoomed) {
         super.dispatchTouchEvent(ev)
      } else {

         val detector = swipeDetector
         when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
               detector.startX = ev.x
               detector.startY = ev.y
            }

            MotionEvent.ACTION_MOVE -> {
               if (!detector.isDetected) {
                  val dx = ev.getX(0) - detector.startX
                  val dy = ev.getY(0) - detector.startY
                  if (sqrt(dy * dy + dx * dx) > detector.touchSlop) {
                     detector.isDetected = true
                     // swipe angle in degrees: 0 points right, counted counter-clockwise
                     val radians = atan2(
                        (detector.startY - ev.y).toDouble(),
                        (ev.x - detector.startX).toDouble()) + Math.PI
                     // Example: a drag straight up has dx 0 and a positive startY - y, so atan2
                     // gives π/2; adding π gives 3π/2, which is 270 degrees; adding 180 gives 450,
                     // and 450 % 360 = 90, which is UP. An exact boundary such as 45 matches the
                     // first range and gives RIGHT.
                     val angle = (radians * 180 / Math.PI + 180) % 360
                     val direction = when {
                        angle in 0.0..45.0 -> SwipeDirection.RIGHT
                        angle in 45.0..135.0 -> SwipeDirection.UP
                        angle in 135.0..225.0 -> SwipeDirection.LEFT
                        angle in 225.0..315.0 -> SwipeDirection.DOWN
                        angle in 315.0..360.0 -> SwipeDirection.RIGHT
                        else -> SwipeDirection.NOT_DETECTED
                     }
                     detector.onDirectionDetected(direction)
                  }
               }
            }

            // If up or cancel arrives before the movement passed touch slop, the detector reports
            // NOT_DETECTED; the start point and flag are then cleared for the next gesture.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
               if (!detector.isDetected) {
                  detector.onDirectionDetected(SwipeDirection.NOT_DETECTED)
               }
               detector.startY = 0f
               detector.startX = 0f
               detector.isDetected = false
            }
         }

         when (swipeDirection) {
            SwipeDirection.UP, SwipeDirection.DOWN -> {
               // Vertical swipes are consumed without effect during multi-touch or while paging is
               // disabled; otherwise they drive the dismiss handler.
               if (multiTouchActive || !(binding.pager as MultiTouchViewPager).pagingEnabled) {
                  true
               } else {
                  val root = binding.root as FrameLayout
                  swipeToDismissHandler.onTouch(root, ev)
               }
            }

            SwipeDirection.LEFT, SwipeDirection.RIGHT -> {
               val viewPager: MultiTouchViewPager = binding.pager as MultiTouchViewPager
               viewPager.dispatchTouchEvent(ev)
            }

            else -> {
               // Until a direction is chosen, every event is consumed here and reaches no child
               // view.
               true
            }
         }
      }
   }
}
