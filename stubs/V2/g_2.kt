package V2

import android.content.Intent

// Stand-in for Play services' lifecycle fragment (shrunk): starts a resolution for a result.
fun interface g_2 {
    fun startActivityForResult(intent: Intent, requestCode: Int)
}
