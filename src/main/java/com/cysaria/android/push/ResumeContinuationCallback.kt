package com.cysaria.android.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Возобновляет работу continuation при наступлении асинхронного события.
 * Возможные варианты завершения:
 * - Успешное получение данных (с результатом)
 * - Отмена задачи
 * - Ошибка от SDK
 * - Ошибка от ретрофит
 * - Ответ от ретрофит
 */
class ResumeContinuationCallback(val continuation: CancellableContinuation<Any?>) :
    OnCompleteListener<Any?>, OnFailureListener, Callback<Any?> {
    /**
     * A Retrofit transport failure rethrows at the suspension point.
     */
    override fun onFailure(call: Call<Any?>, t: Throwable) {
        continuation.resumeWithException(t)
    }

    override fun onComplete(task: Task<Any?>) {
        when (val exception = task.exception) {
            null -> when {
                // A cancelled task cancels the coroutine rather than resuming it with a null
                // result.
                task.isCanceled -> continuation.cancel()
                else -> continuation.resume(task.result)
            }
            else -> continuation.resumeWithException(exception)
        }
    }

    override fun onFailure(e: Exception) {
        continuation.resumeWithException(e)
    }

    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        // Every HTTP response resumes normally, including error status codes, so callers must
        // check it themselves.
        continuation.resume(response)
    }
}
