/*
 * Typed view references for the search page layout. inflate creates the layout detached and passes
 * it to bind. bind casts the root to LinearLayout and looks up the app bar, toolbar and container
 * by id, throwing if any is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.cysaria.v3.search.SearchToolbar
import com.google.android.material.appbar.AppBarLayout

/** Binding of layout/activity_search: the app bar with its toolbar over the page container. */
class ActivitySearchBinding private constructor(
    private val rootView: LinearLayout,
    val searchAppBar: AppBarLayout,
    val searchToolbar: SearchToolbar,
    val searchContainer: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySearchBinding =
            bind(inflater.inflate(R.layout.activity_search, null, false))

        @JvmStatic
        fun bind(view: View): ActivitySearchBinding {
            // The root must be the layout's LinearLayout; any other view fails the cast.
            val root = view as LinearLayout
            return ActivitySearchBinding(
                root,
                root.requireViewById(R.id.searchAppBar),
                root.requireViewById(R.id.searchToolbar),
                root.requireViewById(R.id.searchContainer),
            )
        }
    }
}
