/*
 * Supplies a content provider, installed under MediaStore.AUTHORITY through Robolectric, that
 * answers the app's image calls from one in-memory SQLite table. Queries pass projection,
 * selection, arguments and sort order straight to SQLite, so the app's own SQL runs. Inserts
 * return the URI with the new row id appended, updates target the row named by the URI's last
 * segment, and file opens map that same id to a cache file. Tests seed rows with addImage and may
 * read db directly.
 */
package com.cysaria.v3.ui.image

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File
import org.robolectric.Robolectric

/**
 * The device's image store for tests: one SQLite table of images under MediaStore's authority that
 * runs the app's selections, arguments and sort orders.
 */
class TestMediaStore : ContentProvider() {
    lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // A null path gives an in-memory database, so nothing survives from one provider instance
        // to the next.
        db = SQLiteDatabase.create(null)
        db.execSQL(
            "CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, bucket_display_name TEXT, " +
                "date_added INTEGER, datetaken INTEGER, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER, " +
                "relative_path TEXT, is_pending INTEGER DEFAULT 0)"
        )
        return true
    }

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("images", projection, selection, args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri =
        ContentUris.withAppendedId(uri, db.insertOrThrow("images", null, values))

    /**
     * The selection and its arguments are ignored; only the id at the end of the URI picks the
     * row, and the number of changed rows is returned.
     */
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?): Int =
        db.update("images", values, "_id = ?", arrayOf(uri.lastPathSegment))

    override fun delete(uri: Uri, selection: String?, args: Array<String>?): Int = 0

    override fun getType(uri: Uri): String = "image/jpeg"

    /** An inserted image's bytes, in a file of the app's cache named by its id. */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(File(context!!.cacheDir, "media-${uri.lastPathSegment}"), ParcelFileDescriptor.parseMode(mode))

    /** Adds an image the way the device's media scanner would. */
    fun addImage(path: String, bucket: String, dateAdded: Long, width: Int, height: Int, mimeType: String = "image/jpeg", size: Int = 1000) {
        // Rows added here leave datetaken and relative_path null and is_pending at 0, while rows
        // from insert hold whatever values the caller passed.
        db.insertOrThrow("images", null, ContentValues().apply {
            put("_data", path)
            put("_display_name", path.substringAfterLast('/'))
            put("bucket_display_name", bucket)
            put("date_added", dateAdded)
            put("mime_type", mimeType)
            put("_size", size)
            put("width", width)
            put("height", height)
        })
    }

    companion object {
        fun install(): TestMediaStore = Robolectric.setupContentProvider(TestMediaStore::class.java, MediaStore.AUTHORITY)
    }
}
