package scrolling

import androidx.recyclerview.widget.RecyclerView
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment

/** Pull-to-refresh of the chats tab is offered only while its list is at the top. */
class ScrollListener(private val fragment: ChatsTabFragment) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        fragment.binding?.swipeRefresh?.isEnabled = !recyclerView.canScrollVertically(-1)
    }
}
