// Stand-in for ViewBindings (shrunk): d finds a child view of a bound layout by its id, as the served
// ViewBindings.findChildViewById does.
package d3

import android.view.View
import androidx.viewbinding.ViewBindings

object a_2 {
    @JvmStatic
    fun <T : View> d(rootView: View, id: Int): T? = ViewBindings.findChildViewById(rootView, id)
}
