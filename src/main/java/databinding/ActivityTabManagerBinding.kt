/*
 * Typed view references for the tab manager layout, all filled in one pass by bind. The toolbar,
 * the avatar and the bottom bar each get a small nested binding, while the five tab containers and
 * the guest action button are held directly. inflate creates the layout detached and hands it to
 * bind, where every id is looked up with requireViewById, so a layout missing any of them fails at
 * bind time.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.cysaria.v3.widgets.BottomNavigationBar

/**
 * Binding of layout/activity_tab_manager: the toolbar, the five tab containers, the guest button
 * and the bottom bar. The toolbar's buttons carry the ids TabClickListener tells them apart by.
 */
class ActivityTabManagerBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val userTab: UserTabBinding,
    val homeTabContainer: FrameLayout,
    val feedTabContainer: FrameLayout,
    val chatsTabContainer: FrameLayout,
    val notificationsTabContainer: FrameLayout,
    val moreTabContainer: FrameLayout,
    val bottomGuestActionButton: Button,
    val bottomNavigation: BottomNavigationBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The main toolbar. */
    class ToolbarBinding(
        val mainToolbar: LinearLayout,
        val optionsMenu: ImageView,
        val burgerMenu: ImageView,
        val searchField: TextView,
        val mainTitleView: TextView,
        val createButtonContainer: FrameLayout,
        val createButton: ImageView,
        val guestButton: FrameLayout,
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = mainToolbar
    }

    /** The user's avatar in the toolbar. */
    class UserTabBinding(private val rootView: FrameLayout, val avatar: ImageView) : ViewBinding {
        override fun getRoot(): FrameLayout = rootView
    }

    /**
     * The bottom bar serves as its own root; none of its child views are bound.
     */
    class BottomNavigationBinding(private val rootView: BottomNavigationBar) : ViewBinding {
        override fun getRoot(): BottomNavigationBar = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTabManagerBinding =
            bind(inflater.inflate(R.layout.activity_tab_manager, null, false))

        @JvmStatic
        fun bind(view: View): ActivityTabManagerBinding {
            // The cast fails if the root is not a LinearLayout.
            val root = view as LinearLayout
            // The avatar wrapper is looked up once and shared: it becomes the toolbar's
            // guestButton and also the root of UserTabBinding, so both refer to the same
            // FrameLayout. The avatar itself is searched only inside this wrapper.
            val userTab = root.requireViewById<FrameLayout>(R.id.user_avatar_wrapper)
            // Toolbar fields map to ids by position: optionsMenu is R.id.back, burgerMenu is
            // R.id.refresh, searchField is R.id.search, mainTitleView is R.id.share and
            // createButton is R.id.plus.
            return ActivityTabManagerBinding(
                root,
                ToolbarBinding(
                    root.requireViewById(R.id.mainToolbar),
                    root.requireViewById(R.id.back),
                    root.requireViewById(R.id.refresh),
                    root.requireViewById(R.id.search),
                    root.requireViewById(R.id.share),
                    root.requireViewById(R.id.createButtonContainer),
                    root.requireViewById(R.id.plus),
                    userTab,
                ),
                UserTabBinding(userTab, userTab.requireViewById(R.id.avatar)),
                root.requireViewById(R.id.homeTabContainer),
                root.requireViewById(R.id.feedTabContainer),
                root.requireViewById(R.id.chatsTabContainer),
                root.requireViewById(R.id.notificationsTabContainer),
                root.requireViewById(R.id.moreTabContainer),
                root.requireViewById(R.id.bottomGuestActionButton),
                BottomNavigationBinding(root.requireViewById(R.id.bottomNavigation)),
            )
        }
    }
}
