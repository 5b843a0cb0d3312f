/*
 * Handles the gallery's popup menu choices (share, copy URL and save) for the item being viewed.
 * Each click first copies galleryContent.currentItem into activity.currentItem, and every branch
 * works from that snapshot. Share loads the bitmap with Glide, writes it through
 * IntentUtils.saveShareImage and opens a chooser. Copy puts the URL on the clipboard. Save either
 * calls activity.saveImageLocally or asks for storage permission through the activity's launcher.
 * Handled ids return true and others return false.
 */
package com.cysaria.gallery

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.MenuItem
import android.widget.PopupMenu
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import app.ui.ImageLoadListener
import app.util2.ResourceUtil
import com.bumptech.glide.Glide
import com.cysaria.R
import com.cysaria.utils.IntentUtils
import androidx.core.content.ContextCompat

class GalleryMenuItemListener(private val activity: GalleryActivity) : PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        activity.currentItem = activity.galleryContent.currentItem
        when (menuItem.itemId) {
            R.id.menu_share -> {
                // A missing item or URL consumes the click without doing anything.
                val content = activity.currentItem ?: return true
                val url = content.url ?: return true
                val imageLoadListener = ImageLoadListener(
                    onLoadFailed = {
                        activity.analytics.eventLogger.logEvent(
                            "share_image_failure",
                            "where" to "bitmap_load_fail",
                        )
                    },
                    onBitmapLoad = { bitmap ->
                        try {
                            ResourceUtil.logEvent(activity.analytics.eventLogger, "image_gallery_action_share_default")
                            val uri =
                                IntentUtils.saveShareImage(activity, bitmap)
                            // The content Uri goes both as data and EXTRA_STREAM, with a read
                            // grant, so the receiving app can open it.
                            val shareIntent = Intent(Intent.ACTION_SEND)
                                .setDataAndType(uri, activity.contentResolver.getType(uri))
                                .putExtra(Intent.EXTRA_STREAM, uri)
                                .setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                            // The inner catch only logs when no app can take the chooser; the
                            // outer catch handles save failures, logging bitmap_save_fail and
                            // showing a message.
                            try {
                                activity.startActivity(Intent.createChooser(shareIntent, activity.getString(R.string.md_action_share)))
                            } catch (e: ActivityNotFoundException) {
                                Logger.instance.d(e)
                            }
                        } catch (t: Throwable) {
                            activity.analytics.eventLogger.logEvent(
                                "share_image_failure",
                                "where" to "bitmap_save_fail",
                            )
                            Snackbar.make(activity.binding.root, R.string.gallery_share_failed_message, Snackbar.LENGTH_LONG)
                                .show()
                        }
                    }
                )
                Glide.with(activity)
                    .asBitmap()
                    .load(url)
                    .listener(imageLoadListener)
                    .submit()
            }
            R.id.menu_copy_url -> {
                // The safe nullable cast lets a missing clipboard service skip the copy.
                val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
                if (clipboard != null) {
                    clipboard.setPrimaryClip(
                        ClipData.newPlainText(
                            "Garagebook",
                            activity.currentItem?.url ?: return true
                        )
                    )
                }
                ResourceUtil.logEvent(activity.analytics.eventLogger, "image_gallery_action_copy_clipboard")
                Snackbar.make(activity.binding.root, R.string.gallery_copied_message, Snackbar.LENGTH_SHORT).show()
            }
            R.id.menu_save -> {
                // Below API 29 the write permission must already be granted before saving; from 29
                // on the check is skipped.
                if (Build.VERSION.SDK_INT >= 29 || ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    val item = activity.currentItem ?: return true
                    activity.saveImageLocally(item)
                } else {
                    // Launching the permission request does not save anything by itself here.
                    activity.storagePermissionLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                }
            }
            else -> return false
        }
        return true
    }
}
