/*
 * An EventBus that keeps its own record of registered subscribers, so hasSubscribers can answer
 * from that set.
 */
package app.wrap

import java.util.Collections
import java.util.WeakHashMap
import org.greenrobot.eventbus.EventBus

/** The app's event bus; [hasSubscribers] tells whether anything is registered on it. */
class ChatHelper : EventBus() {
    /**
     * Weak keys let a subscriber that is garbage-collected without unregistering leave the set.
     * The set has no locking of its own, so every access holds its lock.
     */
    private val registered = Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    override fun register(subscriber: Any) {
        // If the bus rejects the subscriber and throws, the set is never updated.
        super.register(subscriber)
        synchronized(registered) { registered += subscriber }
    }

    override fun unregister(subscriber: Any) {
        super.unregister(subscriber)
        synchronized(registered) { registered -= subscriber }
    }

    fun hasSubscribers(): Boolean = synchronized(registered) { registered.isNotEmpty() }
}
