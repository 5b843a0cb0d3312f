/*
 * A ViewPager that stays out of multi-pointer gestures and turns an IllegalArgumentException from
 * the base touch handling into a not-handled result. It registers its own page slot listener only
 * while attached to a window, so the listener is registered at most once.
 */
package com.cysaria.gallery.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager as BaseViewPager

class MultiTouchViewPager @JvmOverloads constructor(
   context: Context,
   attrs: AttributeSet?
) : BaseViewPager(context, attrs) {

   var pagingEnabled = true

   val pageChangeListener = GalleryPageSlot(this, 1)

   override fun onAttachedToWindow() {
      super.onAttachedToWindow()
      addOnPageChangeListener(pageChangeListener)
   }

   override fun onDetachedFromWindow() {
      super.onDetachedFromWindow()
      removeOnPageChangeListener(pageChangeListener)
   }

   override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
      // With two or more pointers it never intercepts, so the child page receives the whole pinch.
      return if (ev.pointerCount > 1) {
         false
      } else {
         try {
            super.onInterceptTouchEvent(ev)
         } catch (e: IllegalArgumentException) {
            false
         }
      }
   }

   override fun onTouchEvent(ev: MotionEvent): Boolean {
      return try {
         super.onTouchEvent(ev)
      } catch (e: IllegalArgumentException) {
         false
      }
   }
}
