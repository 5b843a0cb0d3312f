package androidx.coordinatorlayout.widget

import androidx.core.view.WindowInsetsCompat

// Stand-in accessors under the shrunk names for private fields of the served CoordinatorLayout
// that its merged insets listener reads and writes (mLastInsets, mDrawStatusBarBackground).
private fun field(name: String) =
    CoordinatorLayout::class.java.getDeclaredField(name).also { it.isAccessible = true }

var CoordinatorLayout.m0: WindowInsetsCompat?
    get() = field("mLastInsets").get(this) as WindowInsetsCompat?
    set(value) = field("mLastInsets").set(this, value)

var CoordinatorLayout.n0: Boolean
    get() = field("mDrawStatusBarBackground").getBoolean(this)
    set(value) = field("mDrawStatusBarBackground").setBoolean(this, value)
