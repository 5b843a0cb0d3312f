/*
 * Writes the chosen spinner entry into the view model's saved state, under a key that index picks,
 * so the header's selection can be read back from that state.
 */
package listeners

import android.view.View
import android.widget.AdapterView
import com.cysaria.v3.ui.post.info.adapter.MileageUnitsArrayAdapter
import com.cysaria.v3.ui.post.info.widget.PostInfoHeaderView

/** Keeps the unit chosen in the post info header: index 0 is the mileage unit, 1 the currency. */
class HeaderItemSelectedListener(private val header: PostInfoHeaderView, private val index: Int) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val savedState = header.fragment.viewModel.savedState
        if (index == 0) {
            // The position indexes MileageUnit.entries directly, so the spinner's items must be in
            // the enum's order.
            savedState["savedState_mileageUnit"] = MileageUnitsArrayAdapter.MileageUnit.entries[position].code
        } else {
            savedState["savedState_priceUnit"] = header.secondaryAdapter.getItem(position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) = Unit
}
