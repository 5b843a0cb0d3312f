package app.tasks

// Stand-in for Play services' TaskCompletionSource as the shrunk messaging calls settle it.
class TaskResultSource {
    val task = ResultTask()

    fun setResult(value: Any?) {
        task.setResult(value)
    }

    class ResultTask {
        var result: Any? = null
            private set
        var exception: Exception? = null
            private set

        fun setResult(value: Any?) {
            result = value
        }

        fun setException(e: Exception) {
            exception = e
        }
    }
}
