// Stand-in for an animated vector drawable of Material's check box (shrunk, no public name) as the
// merged animator listener reaches it: a drawable with its animation callbacks.
package drawable

import android.graphics.drawable.Drawable

abstract class AnimatedVectorIcon : Drawable() {
    val callbacks: MutableList<Any?> = ArrayList()
}
