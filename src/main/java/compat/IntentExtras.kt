package compat

import android.content.Intent
import androidx.core.content.IntentCompat
import com.cysaria.v3.model.GalleryContent

/** Typed reads of intent extras (the typed getSerializableExtra of API 33). */
object IntentExtras {
    /** The gallery's content under EXTRA_GALLERY_CONTENT, or null when it holds none. */
    fun readGalleryContent(intent: Intent): GalleryContent? =
        IntentCompat.getSerializableExtra(intent, "EXTRA_GALLERY_CONTENT", GalleryContent::class.java)
}
