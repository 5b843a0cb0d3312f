package listeners

import android.view.View
import com.cysaria.v3.ui.fragment.BaseWebFragment

/** [kind] picks the click: 8 retries the page of a web fragment. */
class ClickHandler(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        (target as BaseWebFragment<*, *>).reloadPage()
    }
}
