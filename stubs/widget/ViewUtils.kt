package widget

import android.graphics.Rect
import android.view.View
import java.lang.reflect.Method

// Stand-in for AppCompat's ViewUtils (shrunk): the hidden View.computeFitSystemWindows method,
// or null where the platform does not have it.
object ViewUtils {
    @JvmField
    val computeFitSystemWindowsMethod: Method? = try {
        View::class.java.getDeclaredMethod("computeFitSystemWindows", Rect::class.java, Rect::class.java)
            .also { it.isAccessible = true }
    } catch (e: NoSuchMethodException) {
        null
    }
}
