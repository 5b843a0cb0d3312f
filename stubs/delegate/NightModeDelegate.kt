package delegate

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

// Stand-in for the parts of AppCompat's delegate (shrunk) that place the status guard view:
// the anchor it lines up with, the root it is added to and the rects reused between passes.
class NightModeDelegate(val context: Context, val rootView: ViewGroup) {
    var anchorView: View? = null
    var insetRect: Rect? = null
    var insetRect2: Rect? = null
    var topInset: View? = null
    var consumeInsets = false
}
