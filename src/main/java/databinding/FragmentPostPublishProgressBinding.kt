/*
 * Typed view references for the publish progress layout. bind builds them from a view that is
 * already inflated, casting the root to LinearLayout and looking up the toolbar and the button bar
 * by id.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R
import com.cysaria.databinding.ViewButtonBarBinding

/** Binding of layout/fragment_post_publish_progress: the editor's stage while the post is being published. */
class FragmentPostPublishProgressBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostPublishProgressBinding {
            val root = view as LinearLayout
            // The button bar's own views are bound by ViewButtonBarBinding.bind, starting from its
            // root.
            return FragmentPostPublishProgressBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
            )
        }
    }
}
