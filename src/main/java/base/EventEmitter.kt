package base

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * A view model that hands one-off events (navigation, messages) to its screen. An event waits until
 * the screen collects it and is delivered once.
 */
abstract class EventEmitter : ViewModel() {
    private val channel = Channel<Any>(Channel.UNLIMITED)

    val events: Flow<Any> = channel.receiveAsFlow()

    suspend fun emit(event: Any) {
        channel.send(event)
    }
}
