/*
 * On a long press, copies a text view's text to the clipboard as plain text and confirms with a
 * short snackbar; the pressed view must be a TextView.
 */
package com.cysaria.v3.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.cysaria.R

class CopyTextListener(private val activity: ChatActivity) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?)?.setPrimaryClip(
                ClipData.newPlainText("Motorbook", (v as TextView).text.toString())
        )
        // A duration of -1 is Snackbar's short length.
        Snackbar.make(
                v,
                R.string.system_copied,
                -1,
        ).show()
        // Returning true marks the long press as handled.
        return true
    }
}
