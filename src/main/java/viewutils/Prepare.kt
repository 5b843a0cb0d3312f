package viewutils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Readies a view for a new page: its focus and the keyboard of the page before go away. */
fun View.prepare() {
    clearFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)
        ?.hideSoftInputFromWindow(windowToken, 0)
}
