package webview

/**
 * Load state of a web view. A failed load is a [RequestErrorState] with the request id of the
 * answer, when the server gave one.
 */
sealed class RequestState {
    object IDLE : RequestState()

    object LOADING : RequestState()

    object LOADED : RequestState()

    object REFRESHING : RequestState()
}
