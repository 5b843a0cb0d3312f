package app.util

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.cysaria.R
import com.cysaria.v3.ui.common.PresenterActivity

/** Callbacks merged into one class: [kind] picks what they do with [target]. */
class FragmentResultCallback(@JvmField val kind: Int, @JvmField val target: Any?) : Toolbar.OnMenuItemClickListener {

    /** Kind 25: the search screen's menu; "add" opens the "+" sheet. */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (kind == 25 && item.itemId == R.id.btn_add) {
            (target as PresenterActivity<*, *, *, *>).showAddContentDialog()
            return true
        }
        return false
    }

    /** Run for the kinds that only library internals make; none of them is made here. */
    fun onResult() = Unit
}
