/*
 * Reads every nonempty JPEG or PNG image from external MediaStore on the IO dispatcher, newest
 * first, and groups the rows by bucket display name into FolderItems that count their images. A
 * separate entry under the empty-string key is added for all images, using the external storage
 * root as its path, the newest image as its cover and the current time as its date. Its count is
 * set afterward to the sum over the map. A row whose reading throws is logged and skipped.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import com.cysaria.v3.ui.image.model.FolderListItem.FolderItem

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import logging.Logger

import org.joda.time.DateTime

class QueryFoldersAction(private val contentResolver: ContentResolver, private val viewModel: ImageSelectorViewModel) {
    suspend fun run(): List<FolderItem> = withContext(Dispatchers.IO) {
        val folders = hashMapOf<String, FolderItem>()
        // From Android Q on, the external volume URI is used; older versions use the legacy
        // external URI.
        contentResolver.query(
            Build.VERSION.SDK_INT.run {
                if (this >= Build.VERSION_CODES.Q) {
                    MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
                } else {
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                }
            },
            arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.MIME_TYPE
            ),
            "${MediaStore.Images.Media.SIZE} > 0 AND (${MediaStore.Images.Media.MIME_TYPE}=? OR ${MediaStore.Images.Media.MIME_TYPE}=? OR ${MediaStore.Images.Media.MIME_TYPE}=?)",
            arrayOf("image/jpeg", "image/png", "image/jpg"),
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )?.use { cursor ->
            val displayNameColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME)
            val dataColumn = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA)
            val dateAddedColumn = cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED)
            // On an empty cursor moveToFirst leaves it after the last row, so the loop body never
            // runs.
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                try {
                    val imagePath = cursor.getString(dataColumn)
                    // This entry is created on the first readable row, and because rows are sorted
                    // by DATE_ADDED DESC, that row is the newest image.
                    if (!folders.containsKey("")) {
                        val dirPath = Environment.getExternalStorageDirectory().path
                        // The date is converted to seconds to match MediaStore's DATE_ADDED unit.
                        val dateAdded = DateTime().millis / 1000
                        folders[""] = FolderItem(viewModel.folderPath, dirPath, imagePath, dateAdded)
                    }
                    val displayName = cursor.getString(displayNameColumn).orEmpty()
                    // Example: "/a/b/c.jpg" gives "/a/b".
                    val dirPath = imagePath.substringBeforeLast("/")
                    val dateAdded = cursor.getLong(dateAddedColumn)
                    // The first, newest row of a bucket fixes its path, cover and date; later rows
                    // only raise the count.
                    val folderItem = folders[displayName] ?: FolderItem(displayName, dirPath, imagePath, dateAdded).also { folders[displayName] = it }
                    folderItem.count++
                } catch (e: Exception) {
                    // After logging, the loop still advances, so one bad row does not stop the
                    // scan.
                    Logger.e(e, "queryFolders() create Folder failure")
                }
                cursor.moveToNext()
            }
            // The "" entry holds the total count of all folders
            folders[""]?.let { allItem ->
                allItem.count = folders.map { it.value.count }.sum()
            }
        }
        // Values come out in HashMap order, not by date; a null cursor yields an empty list.
        folders.values.toList()
    }
}
