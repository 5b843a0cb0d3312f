/*
 * Queries nonempty JPEG and PNG images on the IO dispatcher, newest first, and can filter them by
 * a path substring. One Image is built per row. Missing path, name and date become empty or zero,
 * and missing dimensions are read from the file header.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver
import android.graphics.BitmapFactory
import android.os.Build
import android.provider.MediaStore

import com.cysaria.v3.ui.image.model.Image

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class QueryImagesAction(
    private val contentResolver: ContentResolver,
    private val viewModel: ImageSelectorViewModel,
    private val folderPath: String
) {
    suspend fun run(): List<Image> = withContext(Dispatchers.IO) {
        val images = arrayListOf<Image>()
        val argument = "${MediaStore.Images.Media.SIZE}>0 AND (${MediaStore.Images.Media.MIME_TYPE}=? OR ${MediaStore.Images.Media.MIME_TYPE}=? OR ${MediaStore.Images.Media.MIME_TYPE}=?)"
        // The filter is LIKE %folderPath%, so any path containing the text matches. Example:
        // "/DCIM/Cam" also matches "/DCIM/Camera/x.jpg", and % or _ inside folderPath act as
        // wildcards.
        val selection = if (folderPath.isNotEmpty()) {
            val selection = "$argument AND ${MediaStore.Images.Media.DATA} like ?"
            selection
        } else {
            argument
        }
        val collect = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        val contentUri = if (collect) MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL) else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        // The fourth argument is supplied only when the LIKE clause exists, keeping placeholder
        // and argument counts equal.
        val query = contentResolver.query(
            contentUri,
            arrayOf(
                MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.DATA,
                MediaStore.Images.ImageColumns.DISPLAY_NAME,
                MediaStore.Images.Media.DATE_ADDED,
                MediaStore.Images.Media.MIME_TYPE,
                MediaStore.Images.Media.SIZE,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.WIDTH
            ),
            selection,
            if (folderPath.isNotEmpty()) arrayOf("image/jpeg", "image/png", "image/jpg", "%$folderPath%") else arrayOf("image/jpeg", "image/png", "image/jpg"),
            "${MediaStore.Images.Media.DATE_ADDED} DESC"
        )
        query?.use { cursor ->
            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                // Each column is checked with isNull before it is read, so missing values become
                // defaults rather than whatever the cursor returns for null.
                val imagePath = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))) null else cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA))
                val path = imagePath.orEmpty()
                val displayName = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))) null else cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DISPLAY_NAME))
                val displayName2 = displayName.orEmpty()
                val dateAdded = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))) null else cursor.getLong(cursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED))
                val dateAdded2 = dateAdded ?: 0L
                val width = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))) null else cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.WIDTH))
                var width2 = width ?: 0
                val height = if (cursor.isNull(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))) null else cursor.getInt(cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT))
                var height2 = height ?: 0
                // If either dimension is zero or missing, both are replaced by the file header
                // values. inJustDecodeBounds reads only the size without allocating pixels. If the
                // file cannot be decoded, BitmapFactory reports -1 for them.
                if (width2 == 0 || height2 == 0) {
                    val options = BitmapFactory.Options()
                    options.inJustDecodeBounds = true
                    BitmapFactory.decodeFile(path, options)
                    val outWidth = options.outWidth
                    height2 = options.outHeight
                    width2 = outWidth
                }
                // dateAdded stays in MediaStore's seconds, or 0 when missing.
                val image = Image(displayName2, path, dateAdded2, width2, height2)
                images.add(image)
                cursor.moveToNext()
            }
        }
        // A null cursor or no rows gives an empty list.
        images
    }
}
