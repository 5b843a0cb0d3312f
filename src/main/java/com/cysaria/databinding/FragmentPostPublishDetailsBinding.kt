/*
 * Holds the publish-details stage's views, found once when bind casts the root to LinearLayout and
 * looks up each child with requireViewById. Each switch and its surrounding layout are separate
 * lookups, commentsLayout with commentsSwitch and publicLayout with publicSwitch, so each layout
 * and its switch are held as distinct views. buttonBar is the ViewButtonBarBinding built from the
 * view under R.id.buttonBar.
 */
package com.cysaria.databinding

import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.viewbinding.ViewBinding
import app.toolbar.ScreenToolbar
import com.cysaria.R

/** Binding of layout/fragment_post_publish_details: the editor's last stage, comments allowed and public, with the publish button. */
class FragmentPostPublishDetailsBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: ScreenToolbar,
    val buttonBar: ViewButtonBarBinding,
    val commentsLayout: LinearLayout,
    val commentsSwitch: SwitchCompat,
    val publicLayout: LinearLayout,
    val publicSwitch: SwitchCompat,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /** swIsCommentsEnabled is the same view as commentsSwitch. */
    val swIsCommentsEnabled: SwitchCompat get() = commentsSwitch

    /** swIsPublic is the same view as publicSwitch. */
    val swIsPublic: SwitchCompat get() = publicSwitch

    companion object {
        @JvmStatic
        fun bind(view: View): FragmentPostPublishDetailsBinding {
            val root = view as LinearLayout
            // A missing id throws IllegalArgumentException and a view of the wrong class throws
            // ClassCastException, so layout mismatches fail here.
            return FragmentPostPublishDetailsBinding(
                root,
                root.requireViewById(R.id.toolbar),
                ViewButtonBarBinding.bind(root.requireViewById(R.id.buttonBar)),
                root.requireViewById(R.id.commentsLayout),
                root.requireViewById(R.id.commentsSwitch),
                root.requireViewById(R.id.publicLayout),
                root.requireViewById(R.id.publicSwitch),
            )
        }
    }
}
