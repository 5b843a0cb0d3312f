/*
 * Flips one switch on the publish details screen when clicked: kind 0 toggles the public switch,
 * any other kind toggles comments.
 */
package com.cysaria.v3.ui.post.publish

import android.view.View
import com.cysaria.databinding.FragmentPostPublishDetailsBinding

class ToggleClickListener(
    private val binding: FragmentPostPublishDetailsBinding,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> binding.swIsPublic
            else -> binding.swIsCommentsEnabled
        }.apply {
            toggle()
        }
    }
}
