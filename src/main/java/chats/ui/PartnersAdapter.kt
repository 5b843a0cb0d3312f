/*
 * Fills the chats tab's list: the row count is read from the fragment's items on every call, and
 * each row is inflated from item_chat_partner and bound by a PartnerViewHolder that also holds the
 * fragment.
 */
package chats.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.cysaria.R
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment

/** The rows of the chats tab: one per partner of the fragment's items. */
class PartnersAdapter(private val fragment: ChatsTabFragment) : RecyclerView.Adapter<PartnerViewHolder>() {
    override fun getItemCount(): Int = fragment.items.size

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PartnerViewHolder =
        PartnerViewHolder(fragment, LayoutInflater.from(parent.context).inflate(R.layout.item_chat_partner, parent, false))

    override fun onBindViewHolder(holder: PartnerViewHolder, position: Int) {
        holder.bind(position)
    }
}
