package com.cysaria.v3.search

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.Toolbar

/** The search screen's toolbar, with AppCompat's calls under the names the screen uses. */
class SearchToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {

    /** Clicks on the back arrow. */
    fun C(listener: View.OnClickListener) {
        setNavigationOnClickListener(listener)
    }

    /** Adds the items of the menu [menuRes]. */
    fun s(menuRes: Int) {
        inflateMenu(menuRes)
    }

    /** Clicks on the menu items. */
    var H0: Toolbar.OnMenuItemClickListener? = null
        set(value) {
            field = value
            setOnMenuItemClickListener(value)
        }
}
