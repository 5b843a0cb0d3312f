package com.cysaria.domain.api

import rx.Observable
import rx.functions.Func1
import java.util.concurrent.TimeUnit

/**
 *
 * @param maxRetries максимум ретраев.
 * @param retryDelayMillis промежуток между поытками.
 * @param breakCondition условие при котором делать нет ретраев. Второй аргумент - ошибка.
 */
class RetryWithDelay(
    private val maxRetries: Int,
    private val retryDelayMillis: Int,
    private val breakCondition: (Int, Throwable) -> Boolean = { _, _ -> false },
) : Func1<Observable<out Throwable>, Observable<*>> {
    // Kept for the life of this instance and never reset.
    private var retryCount: Int = 0

    override fun call(attempts: Observable<out Throwable>): Observable<*> {
        return attempts
            .flatMap { throwable ->
                if (!breakCondition(retryCount, throwable) && retryCount++ < maxRetries) {
                    // Emitting from the timer resubscribes the source after the delay.
                    Observable.timer(retryDelayMillis.toLong(), TimeUnit.MILLISECONDS)
                } else
                    Observable.error<Any>(throwable)
            }
    }

    companion object
}
