/*
 * Binds the chats tab layout: bind takes its FrameLayout root and finds the swipe-refresh
 * container, list, progress, error and empty views by id, so the screen can switch among them
 * through one object. A view the layout lacks makes bind throw.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/fragment_tab_chats: the partners list and its loading, error and empty views. */
class FragmentTabChatsBinding private constructor(
    private val rootView: FrameLayout,
    val swipeRefresh: SwipeRefreshLayout,
    val recyclerView: RecyclerView,
    val loadingView: ProgressBar,
    val errorView: View,
    val emptyView: TextView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTabChatsBinding {
            // Any view other than the layout's FrameLayout root fails this cast with
            // ClassCastException.
            val root = view as FrameLayout
            return FragmentTabChatsBinding(
                root,
                root.requireViewById(R.id.swipeRefresh),
                root.requireViewById(R.id.recyclerView),
                root.requireViewById(R.id.loadingView),
                root.requireViewById(R.id.errorView),
                root.requireViewById(R.id.emptyView),
            )
        }
    }
}
