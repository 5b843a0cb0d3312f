package androidx.appcompat.widget

import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.view.MenuHostHelper

// Stand-in accessors under the shrunk names for private fields of AppCompat's Toolbar,
// ActionMenuView and MenuHostHelper that the merged menu callbacks read; each reads the field
// of the served class by reflection.
private fun Any.field(owner: Class<*>, name: String): Any? =
    owner.getDeclaredField(name).also { it.isAccessible = true }.get(this)

val ActionMenuView.t0: MenuBuilder.Callback?
    get() = field(ActionMenuView::class.java, "mMenuBuilderCallback") as MenuBuilder.Callback?

val ActionMenuView.y0: ActionMenuView.OnMenuItemClickListener?
    get() = field(ActionMenuView::class.java, "mOnMenuItemClickListener") as ActionMenuView.OnMenuItemClickListener?

/** The menu's presenter (package-private in AppCompat), seen through what the callbacks ask of it. */
val ActionMenuView.s0: OverflowPresenter?
    get() = (field(ActionMenuView::class.java, "mPresenter") as ActionMenuPresenter?)?.let { OverflowPresenter(it) }

class OverflowPresenter internal constructor(private val presenter: ActionMenuPresenter) {
    fun isOverflowShowing() = presenter.isOverflowMenuShowing
}

/** The object that made this listener (an inner class's outer instance). */
val ActionMenuView.OnMenuItemClickListener.owner: Any?
    get() = field(javaClass, "this$0")

val Toolbar.b: ActionMenuView
    get() = field(Toolbar::class.java, "mMenuView") as ActionMenuView

val Toolbar.F0: MenuHostHelper
    get() = field(Toolbar::class.java, "mMenuHostHelper") as MenuHostHelper

val MenuHostHelper.b: Any
    get() = field(MenuHostHelper::class.java, "mMenuProviders")!!

val Toolbar.H0: Toolbar.OnMenuItemClickListener?
    get() = field(Toolbar::class.java, "mOnMenuItemClickListener") as Toolbar.OnMenuItemClickListener?

/** The object this listener acts for: its host field, else the outer instance of an inner class. */
val Toolbar.OnMenuItemClickListener.host: Any?
    get() = javaClass.declaredFields.firstOrNull { it.name == "host" || it.name == "this$0" }
        ?.let { field(javaClass, it.name) }
