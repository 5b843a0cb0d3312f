package androidx.core.view

import android.content.ClipData
import android.view.ContentInfo

// Stand-in for ContentInfoCompat's private Compat interface (shrunk): clip a, flags h, the wrapped
// ContentInfo j and source m.
interface h {
    fun a(): ClipData

    fun h(): Int

    fun j(): ContentInfo

    fun m(): Int
}
