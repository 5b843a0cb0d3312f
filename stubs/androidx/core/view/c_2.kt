package androidx.core.view

import android.net.Uri
import android.os.Bundle

// Stand-in for ContentInfoCompat's private builder interface (shrunk): sets the link, flags and
// extras of a content info and builds it.
interface c_2 {
    fun b(): f_2

    fun q(uri: Uri?)

    fun x(i: Int)

    fun i(bundle: Bundle?)
}
