package com.cysaria

import androidx.lifecycle.e_2
import androidx.lifecycle.q_2
import androidx.work.impl.r_2
import com.cysaria.android.push.PushTokenWorker
import workrequest.WorkRequestBuilder

// Action 0 enqueues the push token work on create; any other action clears the held object's reference on destroy.
internal class ActionObserver(
    val action: Int,
    val experiment: Any,
) : e_2 {

    override fun c(owner: q_2) {
        when (action) {
            0 -> {
                // The cast holds because App creates action 0 with itself; pairing action 0 with
                // another object throws ClassCastException.
                val app = experiment as App
                val request = WorkRequestBuilder(PushTokenWorker::class.java)
                val workManager = r_2.k(app)
                // Submitted under the fixed name "push_token_work" each time this callback fires.
                workManager.d("push_token_work", request.build())
                return
            }

            else -> return
        }
    }

    override fun onStart(owner: q_2) {
        return when (action) {
            else -> {}
        }
    }

    override fun onResume(owner: q_2) {
        return when (action) {
            else -> {}
        }
    }

    override fun onPause(owner: q_2) {
        return when (action) {
            else -> return
        }
    }

    override fun onStop(owner: q_2) {
        return when (action) {
            else -> return
        }
    }

    /**
     * Action 0 keeps nothing to release. Other actions require experiment to be an a_2, or the
     * cast throws.
     */
    override fun onDestroy(owner: q_2) {
        return when (action) {
            0 -> return

            else -> {
                (this.experiment as com.google.common.base.a_2).d = null
                return
            }
        }
    }
}
