package W3

import android.view.View
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.ui.common.PresenterActivity

/** A click whose [kind] picks what it does; 7 opens the store page of the app [value] names. */
class f_2(val activity: Any, val kind: Int, val value: Any?) : View.OnClickListener {
    override fun onClick(view: View) {
        IntentUtils.openGooglePlayByPackage(activity as PresenterActivity<*, *, *, *>, value as String)
    }
}
