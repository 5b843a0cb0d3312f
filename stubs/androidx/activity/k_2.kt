package androidx.activity

// Stand-in for ComponentActivity's shrunk internals: its context-aware helper b, and D, the
// synthetic accessor of super.onBackPressed() that the back dispatcher's fallback calls.
interface k_2 {
    val b: ContextHelper

    fun superOnBackPressed()

    fun interface ContextHelper {
        fun a(listener: f_2)
    }

    companion object {
        val p0: Any? = null

        @JvmStatic
        fun D(activity: k_2) = activity.superOnBackPressed()
    }
}
