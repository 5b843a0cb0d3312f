/*
 * Typed view references for the More tab layout. bind builds them from a view that is already
 * inflated: it casts the root to FrameLayout and finds each view by id, and requireViewById throws
 * if one is missing.
 */
package databinding

import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/fragment_tab_more: the menu list, its progress and its empty/error view. */
class FragmentTabMoreBinding private constructor(
    private val rootView: FrameLayout,
    val refreshLayout: SwipeRefreshLayout,
    val moreList: RecyclerView,
    val moreProgress: ProgressBar,
    val emptyState: EmptyStateBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    class EmptyStateBinding(private val rootView: LinearLayout, val retryButton: Button) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentTabMoreBinding {
            val root = view as FrameLayout
            // The empty-state layout is found first, and its retry button is looked up only inside
            // it, so a retryButton id elsewhere in the layout is not picked.
            val empty = root.requireViewById<LinearLayout>(R.id.emptyState)
            return FragmentTabMoreBinding(
                root,
                root.requireViewById(R.id.refreshLayout),
                root.requireViewById(R.id.moreList),
                root.requireViewById(R.id.moreProgress),
                EmptyStateBinding(empty, empty.requireViewById(R.id.retryButton)),
            )
        }
    }
}
