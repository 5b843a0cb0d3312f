package input

import android.widget.AutoCompleteTextView

// Stand-in for Material's dropdown end-icon delegate (private there): its text view, and the
// popup state it mirrors in the icon.
interface AutoCompleteHelper {
    val textView: AutoCompleteTextView
    var lastPopupShowing: Boolean

    fun setChecked(checked: Boolean)
}
