/*
 * Binds the web fragment's layout: the root CoordinatorLayout, the swipe-to-refresh container, the
 * page's AppWebView, and two nested bindings for the loading layer and the error layer. bind finds
 * the two layer roots first, then looks up each layer's children inside that layer rather than in
 * the whole tree.
 */
package databinding

import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.cysaria.v3.widgets.CustomSwipeToRefreshLayout
import com.cysaria.v3.widgets.web.AppWebView

/** Binding of layout/fragment_web: the page, its preloading layer and its error layer. */
class WebFragmentBinding private constructor(
    private val rootView: CoordinatorLayout,
    val coordinator: CoordinatorLayout,
    val swipeRefresh: CustomSwipeToRefreshLayout,
    val webView: AppWebView,
    val webLoad: WebLoadBinding,
    val itemBinding: WebErrorBinding,
) : ViewBinding {
    override fun getRoot(): CoordinatorLayout = rootView

    /** layout/web_load */
    class WebLoadBinding(
        val loadingLayout: FrameLayout,
        val webLoadWebView: WebView,
        val webLoadProgress: ProgressBar,
    ) : ViewBinding {
        override fun getRoot(): FrameLayout = loadingLayout
    }

    /** layout/web_error */
    class WebErrorBinding(
        val errorLayout: LinearLayout,
        val errorText: TextView,
        val retryButton: Button,
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = errorLayout
    }

    companion object {
        @JvmStatic
        fun bind(view: View): WebFragmentBinding {
            val root = view as CoordinatorLayout
            val load = root.requireViewById<FrameLayout>(R.id.webLoad)
            // The error layer's errorText and retryButton are searched only within this
            // LinearLayout, so the same id elsewhere in the tree is never picked.
            val error = root.requireViewById<LinearLayout>(R.id.webError)
            // The root is passed twice, so coordinator and the root view are the same object.
            return WebFragmentBinding(
                root,
                root,
                root.requireViewById(R.id.swipeRefresh),
                root.requireViewById(R.id.webView),
                WebLoadBinding(load, load.requireViewById(R.id.webLoadWebView), load.requireViewById(R.id.webLoadProgress)),
                WebErrorBinding(error, error.requireViewById(R.id.errorText), error.requireViewById(R.id.retryButton)),
            )
        }
    }
}
