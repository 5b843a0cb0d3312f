package listeners

import android.view.View
import com.cysaria.tab.more.MoreTabFragment
import com.cysaria.v3.ui.activity.StartupActivity
import com.cysaria.v3.ui.fragment.BaseWebFragment

/** [kind] picks the click: 3 loads the More menu again, 7 retries the start-up init, 8 retries the page of a web fragment. */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            3 -> (target as MoreTabFragment).reload(true)
            7 -> (target as StartupActivity).presenter.performUpdates()
            else -> (target as BaseWebFragment<*, *>).reloadPage()
        }
    }
}
