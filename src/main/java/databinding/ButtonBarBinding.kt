package databinding

import android.view.View

/**
 * A binding of a root and the one view the screen drives, by [kind] of layout: 4 is the gallery
 * viewer's frame and its pager.
 */
class ButtonBarBinding(val root: View, val pager: View, val kind: Int)
