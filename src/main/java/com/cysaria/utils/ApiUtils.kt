package com.cysaria.utils

import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.BehaviorSubject

object ApiUtils {
    /**
     * Beat for checking updates every 5 seconds
     * @param extraBeat keeper of the gate, if false then beat is closed
     *
     * NOTE: the beat is shared between its subscribers, hence .refCount()
     */
    fun getBeat(extraBeat: BehaviorSubject<Boolean>): Observable<String?> {
        // The first tick fires at once (initial delay 0), then one every 5000 ms.
        val normalBeat = Observable.interval(0, 1 * 5000L, TimeUnit.MILLISECONDS)
        // Nothing is emitted until extraBeat holds a value; debounce(1000 / 5) drops beats
        // arriving within 200 ms of each other.
        return Observable
            .combineLatest(extraBeat, normalBeat, { permit, beat -> if (permit) "$permit" else null})
            .takeWhile { it != null } //completes the beat once the permit turns false
            .debounce(1000 / 5, TimeUnit.MILLISECONDS)
            .replay(1).refCount() //one beat shared by all subscribers
    }
}
