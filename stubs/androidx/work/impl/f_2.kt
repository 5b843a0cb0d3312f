package androidx.work.impl

// Stand-in for WorkManager's Processor private state that its merged lambda reads: the lock k and
// the outer execution listeners j.
class f_2 {
    @JvmField
    val k = Any()

    @JvmField
    val j = ArrayList<ExecutionListener>()
}
