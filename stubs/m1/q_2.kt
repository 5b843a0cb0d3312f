package m1

import java.util.ArrayDeque

// Stand-in for EventBus' PendingPostQueue (package-private in the served EventBus): p() takes the
// next pending post, or null.
class q_2 {
    private val queue = ArrayDeque<Any>()

    @Synchronized
    fun add(post: Any) {
        queue.add(post)
    }

    @Synchronized
    fun p(): Any? = queue.poll()
}
