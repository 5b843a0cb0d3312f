// Stand-in for the Play services Task API (com.google.android.gms.tasks, not served here): a result
// that is settled when it is made; listeners run at once on the caller's thread.
package com.google.android.gms.tasks

class Task<T> private constructor(
    private val value: T?,
    private val error: Exception?,
    val isCanceled: Boolean,
) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = error == null && !isCanceled
    val exception: Exception? get() = error
    val result: T?
        get() {
            // A cancelled task throws RuntimeExecutionException here, while the Play services Task
            // throws CancellationException from its result.
            if (isCanceled) throw RuntimeExecutionException(IllegalStateException("Task is cancelled"))
            error?.let { throw RuntimeExecutionException(it) }
            return value
        }

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        listener.onComplete(this)
        return this
    }

    fun addOnSuccessListener(listener: OnSuccessListener<in T?>): Task<T> {
        if (isSuccessful) listener.onSuccess(value)
        return this
    }

    fun addOnFailureListener(listener: OnFailureListener): Task<T> {
        error?.let { listener.onFailure(it) }
        return this
    }

    @Suppress("UNCHECKED_CAST")
    fun <R> continueWithTask(continuation: Continuation<in T, out Task<out R>>): Task<R> = try {
        (continuation as Continuation<T, Task<R>>).then(this)
    } catch (e: Exception) {
        Tasks.forException(e)
    }

    internal companion object {
        fun <T> of(value: T?, error: Exception?, cancelled: Boolean) = Task(value, error, cancelled)
    }
}

object Tasks {
    @JvmStatic
    fun <T> forResult(value: T?): Task<T> = Task.of(value, null, false)

    @JvmStatic
    fun <T> forException(e: Exception): Task<T> = Task.of(null, e, false)

    @JvmStatic
    fun <T> forCanceled(): Task<T> = Task.of(null, null, true)
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}

fun interface OnSuccessListener<T> {
    fun onSuccess(result: T)
}

fun interface OnFailureListener {
    fun onFailure(e: Exception)
}

fun interface Continuation<TResult, TContinuationResult> {
    fun then(task: Task<TResult>): TContinuationResult
}

class RuntimeExecutionException(cause: Throwable) : RuntimeException(cause)
