/*
 * Handles toolbar clicks for the album-picking fragment: id 0 runs its toolbar setup coroutine,
 * and any other id triggers back navigation.
 */
package com.cysaria.v3.ui.snap.album

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SnapPickAlbumClickListener(private val fragment: SnapPickAlbumFragment, val id: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (id) {
            0 -> {
                // The view lifecycle scope cancels this coroutine when the fragment's view is
                // destroyed.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    fragment.setUpToolbarCoroutine()
                }
            }
            else -> fragment.activity?.onBackPressedDispatcher?.onBackPressed()
        }

    }

}
