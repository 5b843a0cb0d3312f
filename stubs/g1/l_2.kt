package g1

import android.database.Cursor
import android.net.Uri

// Stand-in for androidx.core's private FontProvider.ContentQueryWrapper (shrunk).
interface l_2 {
    fun c(uri: Uri, projection: Array<String>?, selectionArgs: Array<String>?): Cursor?

    fun close()
}
