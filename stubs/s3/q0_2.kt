package s3

// Stand-in for the measurement scheduler's owner (shrunk): b() checks it is set up, d() gives the
// worker thread whose w() runs a task on it.
interface q0_2 {
    fun b()

    fun d(): Worker

    fun interface Worker {
        fun w(task: Runnable)
    }
}
