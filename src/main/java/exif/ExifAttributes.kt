package exif

import androidx.exifinterface.media.ExifInterface

/** The EXIF tags of the image file at [path]; no path reads as a file that is not there. */
class ExifAttributes(path: String?) {
    private val exif = ExifInterface(path.orEmpty())

    /** The integer value of [tag], or [defaultValue] when the file has none. */
    fun getInt(defaultValue: Int, tag: String): Int = exif.getAttributeInt(tag, defaultValue)
}
