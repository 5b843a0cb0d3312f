package shared

import android.webkit.ValueCallback

/** Opens the picker for a web page's file input; the page's callback is answered with the pick. */
interface FileChooserListener {
    fun openFileChooser(valueCallback: ValueCallback<*>?)
}
