package com.cysaria.utils

import java.util.concurrent.TimeUnit
import rx.Observable

/**
 * A beat for screens that refresh themselves while shown.
 */
object PulseUtils {
    private const val PERIOD_SECONDS = 10L

    /**
     * Ticks at once and then every 10 seconds after each true from [enabled], and stops on false.
     * Another true starts the ticks over, so it refreshes at once.
     */
    @JvmStatic
    fun pulse(enabled: Observable<Boolean>): Observable<Long> =
        enabled.switchMap { on ->
            if (on) Observable.interval(0, PERIOD_SECONDS, TimeUnit.SECONDS) else Observable.empty()
        }
}
