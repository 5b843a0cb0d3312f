/*
 * Inflates layout/gallery_image and keeps its root FrameLayout together with the PhotoView looked
 * up by id inside it.
 */
package databinding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.github.chrisbanes.photoview.PhotoView

/** Binding of layout/gallery_image: one page of the gallery, a zoomable photo. */
class GalleryImageBinding private constructor(
    private val rootView: FrameLayout,
    val photoView: PhotoView,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): GalleryImageBinding {
            // Inflating with attachToParent false returns the layout's own root rather than the
            // parent; the root is added by hand on the next line only when asked.
            val root = inflater.inflate(R.layout.gallery_image, parent, false) as FrameLayout
            if (attachToParent) parent?.addView(root)
            return GalleryImageBinding(root, root.requireViewById(R.id.photoView))
        }
    }
}
