/*
 * Holds typed references to the views of the custom-URL page layout, each looked up once by id.
 * inflate builds the layout with no parent and hands it to bind. bind casts the root to
 * FrameLayout and fills the nested toolbar binding, and requireViewById throws at once if any id
 * is absent.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/activity_custom_url: the page's toolbar over the fragment container. */
class ActivityCustomUrlBinding private constructor(
    private val rootView: FrameLayout,
    val toolbar: ToolbarBinding,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    /** The toolbar: navigation, then the action group (add, search, share) and "more". */
    class ToolbarBinding(
        val customUrlToolbar: LinearLayout,
        val urlToolbarNavigation: ImageView,
        val urlToolbarActionLayout: LinearLayout,
        val urlToolbarAdd: View,
        val urlToolbarSearch: View,
        val urlToolbarShare: View,
        val urlToolbarMore: View,
    ) : ViewBinding {
        /**
         * The toolbar binding's root is its own LinearLayout, not the page's frame.
         */
        override fun getRoot(): LinearLayout = customUrlToolbar
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityCustomUrlBinding =
            bind(inflater.inflate(R.layout.activity_custom_url, null, false))

        @JvmStatic
        fun bind(view: View): ActivityCustomUrlBinding {
            // A root that is not a FrameLayout throws a ClassCastException here.
            val root = view as FrameLayout
            return ActivityCustomUrlBinding(
                root,
                ToolbarBinding(
                    root.requireViewById(R.id.custom_url_toolbar),
                    root.requireViewById(R.id.url_toolbar_navigation),
                    root.requireViewById(R.id.url_toolbar_action_layout),
                    root.requireViewById(R.id.url_toolbar_add),
                    root.requireViewById(R.id.url_toolbar_search),
                    root.requireViewById(R.id.url_toolbar_share),
                    root.requireViewById(R.id.url_toolbar_more),
                ),
            )
        }
    }
}
