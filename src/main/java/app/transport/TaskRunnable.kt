/*
 * Runs one of two deferred actions, chosen by the integer type, after casting target and input to
 * what that action needs. Type 0 gets a highest-priority variant from the transport context and
 * uploads it, then counts down the latch. Any other type passes a Throwable to the presenter's
 * view when that view is non-null.
 */
package app.transport

import app.runtime.AppUiMode
import app.runtime.SpecialMapCollector
import com.cysaria.v3.TabManagerPresenter
import com.cysaria.v3.ui.common.PresenterActivity
import com.google.android.datatransport.Priority
import java.util.concurrent.CountDownLatch

class TaskRunnable(val target: Any, val type: Int, val input: Any) : Runnable {

    override fun run() {

        // Type 0 uploads at highest priority and then releases the latch;
        // any other type reports the error to the presenter's view.
        when (type) {
            0 -> {
                val activity = target as DayHeaderListener
                val countDownLatch = input as CountDownLatch

                try {
                    val capabilities = activity.transport.context as AppUiMode
                    val transformers = capabilities.withPriority(Priority.HIGHEST)
                    SpecialMapCollector.getInstance().uploader.upload(transformers, 1)
                } catch (e: Exception) {}

                // This runs after the try block, so a waiting thread is released even when the
                // upload throws.
                countDownLatch.countDown()
            }
            else -> {
                val view = target as TabManagerPresenter
                val error = input as Throwable

                (view.view as PresenterActivity<*, *, *, *>?)?.onError(error)
            }
        }
    }
}
