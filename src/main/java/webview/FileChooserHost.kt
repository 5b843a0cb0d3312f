package webview

import android.net.Uri
import android.webkit.ValueCallback

/** Takes the callback of a page's file input and hands it to whoever picks the files. */
interface FileChooserHost {
    fun setFilePathCallback(callback: ValueCallback<Array<Uri>>?)
}
