// Stand-in for kotlinx.coroutines' job-state markers (internal there): the state of a job still
// waiting for its children, and the unboxing of a finished job's state into its value.
package jobs

object JobStates {
    @JvmField
    val WAITING_FOR_CHILDREN = Any()

    @JvmStatic
    fun unboxState(state: Any?): Any? = state
}
