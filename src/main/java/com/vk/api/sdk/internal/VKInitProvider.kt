/*
 * Runs SDK initialization when the process starts, using the content provider lifecycle: onCreate
 * passes the provider's context to Other.initialize. Failures there are only logged. Every data
 * method (query, getType, insert, delete, update) returns null or zero, so the provider serves no
 * content.
 */
package com.vk.api.sdk.internal

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.util.Log
import com.vk.api.sdk.Other

/**
 * Initializes the SDK when the application process starts.
 */
class VKInitProvider : ContentProvider() {
    override fun onCreate(): Boolean {
        try {
            // A null context makes the !! throw, which the catch below logs, so a failed
            // initialization does not crash the process.
            val context: Context = context!!
            Other.initialize(context)
        } catch (e: Exception) {
            Log.e(TAG, "Failed to initialize the VK SDK", e)
        }

        return false
    }

    /**
     * Stub: the provider holds no data, so every query yields no cursor.
     */
    override fun query(
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String?>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?,
    ): Int {
        return 0
    }

    private companion object {
        private const val TAG = "VKInitProvider"
    }
}
