package Y5

import kotlin.coroutines.Continuation

// Stand-in for kotlinx.coroutines' CancellableContinuationImpl (internal): C(task) resumes it from a
// dispatched task, m(cause) cancels it.
interface i_2<T> : Continuation<T> {
    fun C(task: Z5.e_2<*>)

    fun m(cause: Throwable?): Boolean
}
