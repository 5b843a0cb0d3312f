/*
 * Forwards Rx errors to the fragment's onError, and swipe-to-refresh gestures to a reload that is
 * not forced.
 */
package com.cysaria.tab.more

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
import rx.functions.Action1

class MoreTabSubscriber(val fragment: MoreTabFragment)
   : Action1<Throwable>,
   OnRefreshListener {

   override fun call(t: Throwable) {
      fragment.onError(t)
   }

   override fun onRefresh() {
      fragment.reload(false)
   }
}
