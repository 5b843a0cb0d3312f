/*
 * Helpers for screen metrics, EXIF orientation, gallery and share images, bundled sounds and the
 * store page. Images are written as JPEG at quality 100 through writeBitmap, and createImageValues
 * supplies the shared MediaStore columns. Gallery saves take one of two storage paths by SDK
 * level. Share and cache copies go to fixed file names under cacheDir/images, so each call
 * overwrites the previous file.
 */
package com.cysaria.utils

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.DisplayMetrics
import android.util.Pair
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import android.app.Activity
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import logging.Logger

/** Intent and media functions */
object IntentUtils {
    /**
     * Retrieve display metrics for window
     *
     * Some devices does not return proper display metrics
     * via getResources().getDisplayMetrics().
     */
    fun getDisplayMetrics(activity: FragmentActivity): DisplayMetrics {
        var displayMetrics = activity.resources.displayMetrics
        // Rechecks up to five times, 500 ms apart, so zero sizes can block the calling thread for
        // about 2.5 s. An interrupt stops the retries and returns the last metrics read, which may
        // still be zero.
        for (i in 0..4) { // Try 5 times
            if (displayMetrics.heightPixels > 0 && displayMetrics.widthPixels > 0) break
            try {
                Thread.sleep(500)
            } catch (e: InterruptedException) {
                break
            }
            displayMetrics = activity.resources.displayMetrics
        }
        return displayMetrics
    }

    /** EXIF rotation in degrees and flip sign (-1 when mirrored) */
    fun getExifRotation(imageFile: File): Pair<Int, Int> {
        // A file that can't be read makes ExifInterface throw IOException, which yields (0, 1),
        // meaning no rotation and no flip.
        return try {
            val absolutePath = imageFile.getAbsolutePath() ?: return Pair(0, 1)
            val exif = ExifInterface(absolutePath)
            // EXIF orientation codes
            when (exif.getAttributeInt("Orientation", 0)) {
                // For example, code 6 gives (90, 1), a plain 90° turn, and code 7 gives (270, -1),
                // a 270° turn mirrored; unknown or missing codes fall to (0, 1).
                6 -> Pair(90, 1)
                7 -> Pair(270, -1)
                8 -> Pair(270, 1)
                3 -> Pair(180, 1)
                5 -> Pair(90, -1)
                4 -> Pair(180, -1)
                2 -> Pair(0, -1)
                else -> Pair(0, 1)
            }
        } catch (e: IOException) {
            Pair(0, 1)
        }
    }

    /**
     * The date-added column gets the current time in seconds and the date-taken column in
     * milliseconds; the MIME type is always JPEG, matching writeBitmap.
     */
    fun createImageValues(fileName: String): ContentValues {
        val contentValues = ContentValues()
        contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, fileName)
        contentValues.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000)
        contentValues.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis())
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        return contentValues
    }

    @SuppressLint("ObsoleteSdkInt")
    fun saveImageToGallery(context: Context, bitmap: Bitmap, fileName: String): Uri? {
        val uri: Uri?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // On Q and later the row is inserted with IS_PENDING=1 under Pictures plus
            // FOLDER_IN_GALLERY. IS_PENDING is set back to 0 only after the bitmap is written.
            val imagesFolder = Environment.DIRECTORY_PICTURES + WITH_SLASH_FOLDER_IN_GALLERY
            val contentValues = createImageValues(fileName).apply {
                put(MediaStore.Images.Media.RELATIVE_PATH, imagesFolder)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
            val resolver = context.contentResolver
            // A null insert result throws instead of returning null, so a null from this method
            // can't come from a failed insert.
            uri = resolver.insert(
                MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
                contentValues
            )
                ?: throw RuntimeException("ContentResolver failed to insert image")

            writeBitmap(resolver, uri, bitmap)

            // Cleared so the update changes only IS_PENDING and leaves the other columns alone.
            contentValues.clear()

            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
            resolver.update(uri, contentValues, null, null)
        } else @Suppress("DEPRECATION") {
            // Before Q the image gets a real file path in the public Pictures folder through the
            // DATA column, and is then passed to the media scanner.
            val imagesFolder = File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                FOLDER_IN_GALLERY
            )
            imagesFolder.mkdirs()
            // Only this branch adds a ".jpeg" extension to the file name.
            val imageFile = File(imagesFolder, "$fileName.jpeg")
            val contentValues = createImageValues(fileName).apply {
                put(MediaStore.Images.Media.DATA, imageFile.absolutePath)
            }
            val resolver = context.contentResolver
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                ?: throw RuntimeException("ContentResolver failed to insert image")

            writeBitmap(resolver, uri, bitmap)
            MediaScannerConnection.scanFile(
                context, arrayOf(imageFile.absolutePath), arrayOf(resolver.getType(uri)), null)
        }
        return uri
    }

    fun writeBitmap(resolver: ContentResolver, uri: Uri, bitmap: Bitmap) {
        // If the resolver returns no stream, nothing is written and no error is raised.
        resolver.openOutputStream(uri)?.use {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
    }

    fun getSoundUri(soundName: String): Uri {
        // Any name other than the three constants throws RuntimeException.
        val soundId = when (soundName) {
            SOUND_NEW_COMMENT -> R.raw.a_newcomment
            SOUND_NEW_MESSAGE_LOUD -> R.raw.a_newmessage
            SOUND_NEW_MESSAGE_QUITE -> R.raw.a_typing
            else -> throw RuntimeException("No such sound $soundName defined")
        }
        // The URI takes a fixed package name and the numeric raw resource id.
        return Uri.parse("android.resource://com.cysaria.business_account/" + soundId)
    }

    fun openGooglePlayByPackage(context: Activity, packageName: String) {
        val marketIntent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        // Browser fallback; a failure here is only logged, so the method never throws
        // ActivityNotFoundException.
        val playIntent: () -> Unit = {
            val playIntentInner = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
            try {
                context.startActivity(playIntentInner)
            } catch (e: ActivityNotFoundException) {
                Logger.error(e)
            }
        }
        try {
            context.startActivity(marketIntent)
        } catch (e: ActivityNotFoundException) { //do not have Google Play installed - fallback to playIntent
            Logger.error(e)
            playIntent.invoke()
        }
    }

    fun saveShareImage(context: Context, bitmap: Bitmap): Uri {
        val imagesDir = File(context.cacheDir, "images")
        if (!imagesDir.exists()) {
            imagesDir.mkdirs()
        }
        val imageFile = File(imagesDir, "share_image.jpg")
        // The authority is the package name plus ".fileprovider" and must match a provider
        // declared for cacheDir/images.
        val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", imageFile)
        val resolver = context.contentResolver
        writeBitmap(resolver, uri, bitmap)
        return uri
    }

    fun copyToCache(activity: Activity, uri: Uri): File? {
        // A null input stream makes the method return null, with no file created.
        activity.contentResolver.openInputStream(uri)?.use { input ->
            val imagesDir = File(activity.cacheDir, "images")
            if (!imagesDir.exists()) {
                imagesDir.mkdirs()
            }
            val file = File(imagesDir, "share_snap.jpeg")

            FileOutputStream(file).use { output ->
                val buffer = ByteArray(1024 * 8)
                var bytesRead = input.read(buffer)
                // read returns -1 at end of stream; the data is copied in 8 KB chunks.
                while (bytesRead >= 0) {
                    output.write(buffer, 0, bytesRead)
                    bytesRead = input.read(buffer)
                }
            }

            return file
        }
        return null
    }

    private const val SOUND_NEW_COMMENT: String = "NEW_COMMENT"
    private const val SOUND_NEW_MESSAGE_LOUD: String = "NEW_MESSAGE_LOUD"
    private const val SOUND_NEW_MESSAGE_QUITE: String = "NEW_MESSAGE_QUITE"
    /**
     * The slash-prefixed form is appended to the Pictures directory to make RELATIVE_PATH on Q and
     * later.
     */
    const val FOLDER_IN_GALLERY = "Drive2Media"
    const val WITH_SLASH_FOLDER_IN_GALLERY = "/$FOLDER_IN_GALLERY"
}
