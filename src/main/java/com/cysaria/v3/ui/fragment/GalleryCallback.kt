package com.cysaria.v3.ui.fragment

import android.content.Intent
import android.webkit.ValueCallback
import com.cysaria.R
import com.cysaria.gallery.GalleryActivity
import com.cysaria.v3.model.GalleryContent
import com.cysaria.v3.ui.common.DriveActivity

class GalleryCallback(
    private val fragment: BaseWebFragment<*, *>
) : ValueCallback<String> {
    override fun onReceiveValue(params: String) {
        // Nothing is launched unless the host is a DriveActivity; a missing context still opens
        // the gallery, only with an empty GalleryContent.
        val commonActivity = fragment.activity as? DriveActivity

        commonActivity?.let {
            val galleryContent = fragment.context?.let { context ->
                fragment.presenter.getGalleryContent(
                    params, context.getColor(R.color.profile_login_link_color)
                )
            } ?: GalleryContent()

            it.startActivity(
                Intent(commonActivity, GalleryActivity::class.java)
                    .putExtra("EXTRA_GALLERY_CONTENT", galleryContent)
            )
        }
    }
}
