// Stand-in for kotlinx.coroutines' ScopeCoroutine (internal there): a coroutine with no children,
// which completes once with the state it is given.
package scope

open class ScopedCoroutine {
    var state: Any? = null
        private set

    fun makeCompletingOnce(proposedUpdate: Any?): Any? {
        state = proposedUpdate
        return proposedUpdate
    }
}
