/*
 * Acts as a lifecycle observer whose callbacks switch on an integer action code, and the held
 * object is cast to a different type for each code. Only onCreate and onDestroy do anything; the
 * other four callbacks return without effect for every action.
 */
package com.cysaria

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.work.ExistingWorkPolicy
import androidx.work.WorkManager
import com.cysaria.android.push.PushTokenWorker
import androidx.work.OneTimeWorkRequest.Builder as WorkRequestBuilder

// Action 0 enqueues the push token work on create; any other action clears the held object's reference on destroy.
internal class ActionObserver(
    val action: Int,
    val experiment: Any,
) : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        when (action) {
            0 -> {
                // For action 0 the held object must be an App, or this cast throws
                // ClassCastException.
                val app = experiment as App
                val request = WorkRequestBuilder(PushTokenWorker::class.java)
                val workManager = WorkManager.getInstance(app)
                // KEEP leaves any pending or running work with this name in place and drops the
                // new request, so repeated create events never queue a second token job.
                workManager.enqueueUniqueWork("push_token_work", ExistingWorkPolicy.KEEP, request.build())
                return
            }

            else -> return
        }
    }

    override fun onStart(owner: LifecycleOwner) {
        return when (action) {
            else -> {}
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        return when (action) {
            else -> {}
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        return when (action) {
            else -> return
        }
    }

    override fun onStop(owner: LifecycleOwner) {
        return when (action) {
            else -> return
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        return when (action) {
            0 -> return

            else -> {
                (this.experiment as com.google.common.base.a_2).d = null
                return
            }
        }
    }
}
