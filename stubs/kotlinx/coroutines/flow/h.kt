// Stand-in for two kotlinx.coroutines flow builders as the app's shrunk build names them (h): b makes
// a shared flow that buffers up to its count of values for slow collectors, t keeps a flow's latest
// value in a scope (null until the first one). Both hand on to the library's own builders.
package kotlinx.coroutines.flow

import kotlinx.coroutines.CoroutineScope

object h {
    fun <T> b(extraBufferCapacity: Int): MutableSharedFlow<T> = MutableSharedFlow(extraBufferCapacity = extraBufferCapacity)

    fun <T> t(flow: Flow<T>, scope: CoroutineScope): StateFlow<T?> = flow.stateIn(scope, SharingStarted.Eagerly, null)
}
