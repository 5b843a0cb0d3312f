package app.toolbar

import android.content.Context
import android.util.AttributeSet
import com.cysaria.R
import com.google.android.material.appbar.MaterialToolbar

/** The toolbar of an editor screen: a title and a back arrow. */
class ScreenToolbar(context: Context, attrs: AttributeSet?) : MaterialToolbar(context, attrs) {

    /** Shows the title [titleRes]. */
    fun E(titleRes: Int) {
        setTitle(titleRes)
    }

    /** Shows the back arrow; its clicks go to the navigation click listener. */
    fun A() {
        setNavigationIcon(R.drawable.ic_arrow_back)
        setNavigationContentDescription(R.string.navigate_back)
    }
}
