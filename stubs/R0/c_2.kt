// Stand-in for DiffUtil.ItemCallback as the shrunk diff callbacks implement it: b is
// areContentsTheSame, d areItemsTheSame and j getChangePayload; the served DiffUtil does the work.
package R0

import androidx.recyclerview.widget.DiffUtil

abstract class c_2<T : Any> : DiffUtil.ItemCallback<T>() {

    abstract fun b(oldItem: T, newItem: T): Boolean

    abstract fun d(oldItem: T, newItem: T): Boolean

    open fun j(oldItem: T, newItem: T): Any? = null

    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean = b(oldItem, newItem)

    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean = d(oldItem, newItem)

    override fun getChangePayload(oldItem: T, newItem: T): Any? = j(oldItem, newItem)
}
