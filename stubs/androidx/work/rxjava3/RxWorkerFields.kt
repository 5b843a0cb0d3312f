package androidx.work.rxjava3

import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

// Stand-in accessor under the shrunk name for a worker's private parameters.
val RxWorker.b: WorkerParameters
    get() = ListenableWorker::class.java.getDeclaredField("mWorkerParams").also { it.isAccessible = true }
        .get(this) as WorkerParameters
