package childtabs

import android.view.View
import chats.ui.TabFragment
import com.cysaria.v3.url.WebPageFragment

/** A web page opened inside a bottom tab, over the tab's own page. */
abstract class ChildWebFragment : WebPageFragment(), TabFragment {

    override fun hasBurgerMenu(): Boolean = true

    override fun shareUrl(): String? = getCurrentUrl()

    override fun handleTabClick(view: View) = reloadPage()

    override fun handleBackPressed(): Boolean = goBackInHistory()

    override fun onAuthChanged(isAuthorized: Boolean) = reloadPage()
}
