/*
 * Binds one carousel tile. bind casts the given view to the FrameLayout root and looks up its
 * three children by id, and getRoot returns that root.
 */
package app.folder.picker

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding

/** Binding of layout/item_selected_image_carousel: a chosen image, its position and its remove button. */
class ItemSelectedImageCarouselBinding private constructor(
    private val rootView: FrameLayout,
    val imageView: ImageView,
    val positionView: TextView,
    val removeButton: View,
) : ViewBinding {
    override fun getRoot(): FrameLayout = rootView

    companion object {
        /**
         * The constructor is private, so this is the only way to build one.
         */
        @JvmStatic
        fun bind(view: View): ItemSelectedImageCarouselBinding {
            // The view must be the root of the layout; any other view type throws
            // ClassCastException here.
            val root = view as FrameLayout
            // requireViewById throws IllegalArgumentException when a child id is absent, so a
            // mismatched layout fails at bind time.
            return ItemSelectedImageCarouselBinding(
                root,
                root.requireViewById(R.id.imageView),
                root.requireViewById(R.id.positionView),
                root.requireViewById(R.id.removeButton),
            )
        }
    }
}
