// Stand-in for RecyclerView.ViewHolder as shrunk code reads it: a is the item view.
package R0

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class i0_2(view: View) : RecyclerView.ViewHolder(view) {
    val a: View get() = itemView
}
