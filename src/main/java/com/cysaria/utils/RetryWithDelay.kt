/*
 * Maps every error to a 5-second timer, so retryWhen resubscribes after each error, without limit.
 */
package com.cysaria.utils

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.functions.Func1

class RetryWithDelay() : Func1<Observable<out Throwable>, Observable<*>> {

    override fun call(attempts: Observable<out Throwable>): Observable<*> {
        return attempts.flatMap { error ->
            Observable.timer(5000L, TimeUnit.MILLISECONDS)
        }
    }
}
