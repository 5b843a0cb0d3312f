package listeners

import android.text.Editable
import android.text.TextWatcher
import com.cysaria.v3.ui.post.info.widget.PostInfoHeaderView

/** Keeps the number typed in the post info header: index 0 is the mileage, 1 the price. */
class HeaderTextWatcher(private val header: PostInfoHeaderView, private val index: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        val key = if (index == 0) "savedState_mileage" else "savedState_price"
        header.fragment.viewModel.savedState[key] = s?.toString()?.toIntOrNull()
    }
}
