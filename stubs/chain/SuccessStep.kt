package chain

import com.google.android.gms.tasks.Task

// Stand-in for Play services' SuccessContinuation: the next task made from a successful result.
interface SuccessStep {
    fun mapSuccess(value: Any?): Task<*>
}
