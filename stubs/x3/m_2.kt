package x3

// Stand-in for the Play services task implementation (shrunk): settled once with a result, an
// exception or a cancel; its completion listeners run when it settles, or at once when it already has.
open class m_2 {
    private val lock = Any()
    private var complete = false
    private var result: Any? = null
    private var exception: Exception? = null
    private val listeners = mutableListOf<c_2>()

    /** Whether the task was cancelled. */
    @JvmField
    var d = false

    /** Whether it succeeded. */
    fun k(): Boolean = synchronized(lock) { complete && !d && exception == null }

    /** Its exception, if it failed. */
    fun h(): Exception? = synchronized(lock) { exception }

    /** Its result; throws when it did not succeed. */
    fun i(): Any? = synchronized(lock) {
        check(complete) { "Task is not yet complete" }
        if (d) throw java.util.concurrent.CancellationException("Task is already canceled.")
        exception?.let { throw RuntimeException(it) }
        result
    }

    /** Sets the result. */
    fun n(value: Any?) = settle { result = value }

    /** Sets the exception. */
    fun m(e: Exception) = settle { exception = e }

    /** Cancels it. */
    fun o() = settle { d = true }

    /** Adds a completion listener. */
    fun c(listener: c_2): m_2 {
        val now = synchronized(lock) { if (!complete) listeners += listener; complete }
        if (now) listener.e(this)
        return this
    }

    private fun settle(set: () -> Unit) {
        val toRun = synchronized(lock) {
            check(!complete) { "Task is already complete" }
            set()
            complete = true
            listeners.toList().also { listeners.clear() }
        }
        toRun.forEach { it.e(this) }
    }
}
