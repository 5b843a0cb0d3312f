/*
 * More tab view, a tab fragment that shows menu list entries.
 */
package views

import app.menu.list.MenuListEntry
import chats.ui.TabFragment
import com.cysaria.v3.mvp.core.MvpView

interface MoreTabView : MvpView, TabFragment {
    fun showItems(items: List<MenuListEntry>)
}
