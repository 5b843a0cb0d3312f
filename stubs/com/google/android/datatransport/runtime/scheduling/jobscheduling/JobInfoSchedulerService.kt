// Stand-in for Firebase data transport's upload job service (not served here): nothing is uploaded,
// so every job ends at once.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

import android.app.job.JobParameters
import android.app.job.JobService

class JobInfoSchedulerService : JobService() {
    override fun onStartJob(params: JobParameters): Boolean = false

    override fun onStopJob(params: JobParameters): Boolean = false

    companion object {
        /** The job's extras key. */
        @JvmField
        val b = "attemptNumber"
    }
}
