// Stand-in for a Material motion helper (shrunk, no public name) as the merged animator listener
// reaches it: a view moved by an offset.
package motion

import android.view.View

class TranslationEffect(val view: View) {
    var offset = 0f
        private set

    fun setOffset(value: Float) {
        offset = value
    }
}
