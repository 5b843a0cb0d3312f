package chats.ui

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.cysaria.v3.mvp.core.Presenter
import com.cysaria.v3.ui.fragment.BaseWebFragment
import web.WebDataSource
import web.WebTabView

/**
 * A bottom tab that shows one of the site's pages (Home, Feed, Notifications). Subclasses decide
 * what back, reselection and becoming active do.
 */
abstract class BaseWebTabFragment<B : ViewBinding, P> : BaseWebFragment<WebTabView, P>(), TabFragment, WebTabView
        where P : WebDataSource, P : Presenter<WebTabView> {

    /** Back on the tab's own page; true when it was used. */
    abstract fun handleBack(): Boolean

    /** The tab was shown (true) or hidden (false). */
    abstract fun onActiveChanged(active: Boolean)

    open fun onTabSelected() {}

    open fun stopLoading() {}

    open fun isSwipeEnabled(): Boolean = true

    fun refreshTab() {
        loadContent()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.swipeRefresh?.isEnabled = isSwipeEnabled()
    }

    override fun isRoot(): Boolean = true

    override fun hasBurgerMenu(): Boolean = true

    override fun showsGuestButton(): Boolean = true

    override fun shareUrl(): String? = getCurrentUrl()

    override fun handleTabClick(view: View) = refreshTab()

    override fun handleBackPressed(): Boolean = goBackInHistory() || handleBack()

    override fun onSelected() = onTabSelected()

    override fun onReselected() {
        handleBack()
    }

    override fun onTabShown() = onActiveChanged(true)

    override fun onTabHidden() = onActiveChanged(false)

    override fun onCustomUrlOpening() = stopLoading()

    override fun onAuthChanged(isAuthorized: Boolean) = refreshTab()

    override fun updateBadge() = refreshTab()
}
