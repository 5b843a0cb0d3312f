package views

import app.menu.list.MenuListEntry
import com.cysaria.v3.mvp.core.MvpView

interface MoreTabView : MvpView {
    fun showItems(items: List<MenuListEntry>)
}
