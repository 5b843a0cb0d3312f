// Stand-in for RecyclerView's ListAdapter as the shrunk menu adapter reaches it: e is getItemViewType,
// k onBindViewHolder, m onCreateViewHolder, s getItem and setItems submitList; the work is the served
// ListAdapter's. A callback over a wider item type serves too.
package R0

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

@Suppress("UNCHECKED_CAST")
abstract class K_2<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<in T>) :
    ListAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    abstract fun e(position: Int): Int

    abstract fun k(holder: VH, position: Int)

    abstract fun m(parent: ViewGroup, viewType: Int): VH

    fun s(position: Int): T = getItem(position)

    fun setItems(items: List<T>) = submitList(items)

    override fun getItemViewType(position: Int): Int = e(position)

    override fun onBindViewHolder(holder: VH, position: Int) = k(holder, position)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = m(parent, viewType)
}
