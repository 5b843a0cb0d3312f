package chat

import com.cysaria.v3.ui.fragment.BaseWebFragment
import webview.RequestErrorState

/**
 * [kind] picks what [target] is: 13 holds the chat worker's logic factory, 14 the web fragment
 * whose web view this listens to.
 */
class ChatDependencies(val kind: Int, val target: Any) {
    val chatLogicFactory: Any
        get() = target

    val fragmentHolder: Any
        get() = target

    val fragment: BaseWebFragment<*, *>
        get() = target as BaseWebFragment<*, *>

    /** A failed main page shows the error layout at once, with the request id when there is one. */
    fun onPageError(errorCode: Int, url: String) {
        val webView = fragment.binding?.webView ?: return
        webView.stateFlow.value = RequestErrorState(webView.requestId)
    }
}
