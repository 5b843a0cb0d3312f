package U2

import android.content.Context

// Stand-in for a Play services package check (shrunk): b() tells whether Play services is installed.
object e_2 {
    @JvmStatic
    fun b(context: Context): Boolean = try {
        context.packageManager.getPackageInfo("com.google.android.gms", 0)
        true
    } catch (e: Exception) {
        false
    }
}
