/*
 * Binds the reception layout by hand. bind casts the root to LinearLayout, finds the toolbar on it
 * and the back button and title inside the toolbar, and finds the content container on the root.
 * inflate inflates with no parent and then binds. requireViewById throws when an id is missing, so
 * a layout without one of these views fails at bind time.
 */
package U1

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/activity_reception: a toolbar over the sign-in page's container. */
class ReceptionBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ToolbarBinding,
    val contentLayout: FrameLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** The toolbar: back button and title. */
    class ToolbarBinding(
        private val rootView: LinearLayout,
        val backButton: ImageButton,
        val titleView: TextView,
    ) : ViewBinding {
        override fun getRoot(): LinearLayout = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ReceptionBinding =
            bind(inflater.inflate(R.layout.activity_reception, null, false))

        @JvmStatic
        fun bind(view: View): ReceptionBinding {
            // A root of any other view type throws ClassCastException.
            val root = view as LinearLayout
            val toolbar = root.requireViewById<LinearLayout>(R.id.toolbar)
            return ReceptionBinding(
                root,
                ToolbarBinding(toolbar, toolbar.requireViewById(R.id.backButton), toolbar.requireViewById(R.id.titleView)),
                root.requireViewById(R.id.contentLayout),
            )
        }
    }
}
