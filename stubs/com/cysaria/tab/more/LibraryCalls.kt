// Stand-in calls, under the shrunk names the More tab uses, for members of served AppCompat, RecyclerView
// and SwipeRefreshLayout classes: the builder's params, p (setRefreshing without notifying), n
// (setColorSchemeResources), h0 (scrollToPosition) and i (addItemDecoration).
package com.cysaria.tab.more

import alert.DialogParams
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

val AlertDialog.Builder.params: Any get() = DialogParams(this)

@Suppress("UNUSED_PARAMETER")
fun SwipeRefreshLayout.p(refreshing: Boolean, notify: Boolean) {
    isRefreshing = refreshing
}

fun SwipeRefreshLayout.n(vararg colorResIds: Int) = setColorSchemeResources(*colorResIds)

fun RecyclerView.h0(position: Int) = scrollToPosition(position)

fun RecyclerView.i(decor: RecyclerView.ItemDecoration) = addItemDecoration(decor)
