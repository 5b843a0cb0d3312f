/*
 * Shows a list of chat partners in a RecyclerView with pull-to-refresh, and switches between the
 * list, loading, error and empty views through ViewStateSwitcher. The presenter calls back into
 * showData, onError, onChatHidden and onHideChatFailure. The fragment keeps the rows on screen in
 * items and keeps the adapter in step, either by a computed diff or by single-row removals.
 * attachView runs in onStart, before refreshContent runs in onResume, so updates are requested
 * each time the tab resumes. Visibility changes start or stop presenter updates.
 */
package com.cysaria.v3.ui.fragment.maintabs

import viewstate.ViewStateSwitcher
import scrolling.ScrollHelper
import scrolling.ScrollListener
import app.ui.ItemSpacingDecoration
import chats.ui.MainTabsHost
import chats.ui.PartnersAdapter
import presenters.ChatsPresenter
import views.ChatsTabView

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.cysaria.R
import com.cysaria.databinding.FragmentTabChatsBinding
import com.cysaria.domain.model.Partner
import com.cysaria.utils.PartnerDiffCallback
import com.cysaria.v3.ui.fragment.BaseFragment

class ChatsTabFragment : BaseFragment<ChatsTabView, ChatsPresenter>(), ChatsTabView {
    val isSwipeEnabled: Boolean get() = false
    override val isTopLevel: Boolean get() = false
    override val layoutId: Int get() = R.layout.fragment_tab_chats

    val binding by viewBindingLazy(FragmentTabChatsBinding::bind)

    override val title: String? get() = null

    lateinit var viewStateSwitcher: ViewStateSwitcher
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    var listener: MainTabsHost? = null
    /**
     * Holds the rows on screen, in adapter position order. showData adds only Partner values, and
     * the casts in showData and onChatHidden rely on that.
     */
    var items = ArrayList<Any>()
    val scrollListener = ScrollListener(this)
    val partnersAdapter = PartnersAdapter(this)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host context must implement MainTabsHost; any other context makes this cast throw
        // ClassCastException.
        listener = context as MainTabsHost
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.swipeRefresh?.let { refresh ->
            refresh.setColorSchemeResources(R.color.primary)
            refresh.setProgressViewOffset(false, refresh.resources.getDimensionPixelSize(R.dimen.start_refresh_offset), refresh.resources.getDimensionPixelSize(R.dimen.end_refresh_offset))
            // A pull asks the presenter for fresh data; the spinner is stopped again in showData
            // or onError.
            refresh.setOnRefreshListener { presenter.startUpdates() }
        }

        binding?.recyclerView?.let { list ->
            list.run {
                layoutManager = object : LinearLayoutManager(context) {}
                addOnScrollListener(scrollListener)
                adapter = partnersAdapter
            }
            val scrollHelper = ScrollHelper()
            list.itemAnimator = scrollHelper
            // Start inset of the divider comes from a dimension theme attribute
            val attributes = list.context.obtainStyledAttributes(intArrayOf(2130968581))
            // With -1 as the default, getDimensionPixelSize returns -1 when the theme does not set
            // the attribute, and that value goes to the decoration unchanged.
            val startInset = attributes.getDimensionPixelSize(0, -1)
            // The TypedArray must be recycled once read; the inset has already been copied out.
            attributes.recycle()
            list.addItemDecoration(ItemSpacingDecoration(startInset, list.resources.getDimensionPixelSize(R.dimen.dip_1), 0, false))
        }

        binding?.let {
            viewStateSwitcher = ViewStateSwitcher(it.recyclerView, it.loadingView, it.errorView, it.emptyView, 1)
            // A retry from the error view shows the loading state first and then asks the
            // presenter for data again.
            viewStateSwitcher.setOnRestoreErrorClick(null) {
                // state 1 is the loading state
                viewStateSwitcher.setState(1, false)
                presenter.startUpdates()
            }
        }
    }

    /**
     * Shows the loading view only when nothing useful is on screen: the user is logged in and
     * there are no rows, or the error state is showing. With rows present, the list stays visible
     * while it updates. startUpdates runs in every case, whether or not the user is logged in.
     */
    fun refreshContent() {
        if (presenter.isLoggedIn()) {
            // state 3 is the error state, state 1 the loading state
            if (items.isEmpty() || viewStateSwitcher.state == 3) {
                viewStateSwitcher.setState(1, false)
            }
        }
        presenter.startUpdates()
    }

    override fun onStart() {
        super.onStart()
        attachView()
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    override fun scrollToTopOrRefresh(): Boolean {
        // canScrollVertically(-1) is false when the list cannot move up, that is, when it is at
        // the top. With a null binding the comparison is also false, so the list then counts as
        // not at the top.
        val isAtTop = binding?.recyclerView?.canScrollVertically(-1) == false
        // Returns true after scrolling and requesting updates. It returns false, doing nothing,
        // when the list is already at the top, which leaves that case to the caller.
        if (!isAtTop) {
            binding?.recyclerView?.smoothScrollToPosition(0)
            presenter.startUpdates()
        }
        return !isAtTop
    }

    override fun setUpToolbar(view: View) {}

    override fun reloadIfVisible() {
        // Both reload and stop act only for a logged-in user on a resumed tab; otherwise the call
        // is ignored.
        if (presenter.isLoggedIn() && isResumed) {
            refreshContent()
        }
    }

    override fun stopUpdatesIfVisible() {
        if (presenter.isLoggedIn() && isResumed) {
            presenter.stopUpdates()
        }
    }

    /**
     * Unlike reloadIfVisible and stopUpdatesIfVisible, this applies no login or resumed check.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            presenter.startUpdates()
        } else {
            presenter.stopUpdates()
        }
    }

    override fun onError(throwable: Throwable) {
        // An error replaces the screen only when nothing is shown; with items the list stays and
        // only the refresh spinner is stopped.
        if (items.isEmpty()) {
            // state 3 is the error state
            viewStateSwitcher.setState(3, false)
        }
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun hasMoreContent(): Boolean = false

    /** Lists [chats] in place of what was shown, moving only the rows that changed. */
    override fun showData(chats: List<Partner>) {
        // The diff must be computed against the old rows before items is cleared below. The cast
        // holds because items holds only Partner values.
        @Suppress("UNCHECKED_CAST")
        val diff = DiffUtil.calculateDiff(PartnerDiffCallback(items as ArrayList<Partner>, chats))
        items.clear()
        items.addAll(chats)
        diff.dispatchUpdatesTo(partnersAdapter)
        // state 2 is the empty state, state 0 the list
        viewStateSwitcher.setState(if (items.isEmpty()) 2 else 0, false)
        binding?.swipeRefresh?.isRefreshing = false
    }

    override fun onChatHidden(chatId: Long) {
        // Matches by userId against chatId. For example, with rows for users 5 and 7, hiding 7
        // removes position 1 and notifies only that row.
        val position = items.indexOfFirst { (it as Partner).userId == chatId }
        if (position != -1) {
            items.removeAt(position)
            partnersAdapter.notifyItemRemoved(position)
        }
        // Checked even when no row matched, so a list that is already empty still shows the empty
        // state.
        if (items.isEmpty()) {
            viewStateSwitcher.setState(2, false)
        }
    }

    override fun onHideChatFailure(chatId: Long) {
        Toast.makeText(requireContext(), R.string.chats_hide_failed, Toast.LENGTH_SHORT).show()
    }
}
