/*
 * Popup menu listener that opens a fixed URL in an external app and then navigates back from the
 * current screen.
 */
package com.cysaria.v3.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.MenuItem
import android.widget.PopupMenu
import android.widget.Toast
import com.cysaria.R

internal class OpenInBrowserMenuListener(
    private val url: String,
    private val fragment: BaseWebFragment<*, *>,
) : PopupMenu.OnMenuItemClickListener {

    /**
     * Returns true only for the open-in-browser item, marking the click as handled; other items
     * return false.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var result = false
        if (item.itemId == R.id.webPopupMenuOpenInBrowser) {
            val intent = Intent()
                .setAction(Intent.ACTION_VIEW)
                .setData(Uri.parse(url))
            try {
                fragment.startActivity(intent)
                // Back is dispatched only after the browser starts. If no app handles the URL, a
                // toast is shown and the screen stays.
                fragment.activity?.onBackPressedDispatcher?.onBackPressed()
            } catch (e: ActivityNotFoundException) {
                Toast.makeText(fragment.requireContext(), R.string.browser_not_found, Toast.LENGTH_SHORT).show()
            }
            result = true
        }
        return result
    }
}
