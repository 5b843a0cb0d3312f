/*
 * Inflates the gallery layout once and looks up each child by id, keeping them as fields for the
 * screen to use.
 */
package viewbinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.cysaria.gallery.widget.GalleryImageViewer

/**
 * Binding of layout/gallery: the image pager and, over it, the overlay with the close and menu
 * buttons, the counter and the description.
 */
class GalleryBinding private constructor(
    private val rootView: FrameLayout,
    val viewer: GalleryImageViewer,
    val overlay: View,
    val content: ConstraintLayout,
    val bottomContainer: View,
    val counter: TextView,
    val description: TextView,
    val menuButton: View,
    val closeButton: View,
) : ViewBinding {
    /**
     * The root is the FrameLayout the layout inflates to.
     */
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): GalleryBinding {
            // Inflated with no parent, so the caller attaches the root itself; the cast fails if
            // the layout's root is not a FrameLayout.
            val root = inflater.inflate(R.layout.gallery, null, false) as FrameLayout
            // requireViewById throws if an id is missing, so a layout without one of these views
            // fails here rather than later.
            return GalleryBinding(
                root,
                root.requireViewById(R.id.viewer),
                root.requireViewById(R.id.overlay),
                root.requireViewById(R.id.content),
                root.requireViewById(R.id.bottomContainer),
                root.requireViewById(R.id.counter),
                root.requireViewById(R.id.description),
                root.requireViewById(R.id.menuButton),
                root.requireViewById(R.id.closeButton),
            )
        }
    }
}
