package compat

import android.os.Build
import android.os.Bundle
import java.io.Serializable
import utils.BundleUtils

object SerializableReader {
    /** What a picker handed back in [bundle], read the typed way on API 33 and above. */
    @JvmStatic
    fun read(bundle: Bundle): Serializable? =
        if (Build.VERSION.SDK_INT >= 33) bundle.getSerializable(BundleUtils.RESULT, Serializable::class.java)
        else @Suppress("DEPRECATION") bundle.getSerializable(BundleUtils.RESULT)
}
