package androidx.work.impl.constraints

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job

// Stand-in for WorkManager's constraints-tracker listen helper (shrunk): gives the job that stands
// for the watch of a work spec's constraints. The served tracker's state flow is internal, so the
// job only ends when it is cancelled.
object k_2 {
    @JvmStatic
    fun a(tracker: Any?, workSpec: Any, dispatcher: CoroutineDispatcher, listener: Any?): Job = Job()
}
