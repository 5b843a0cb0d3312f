/*
 * Polls every 10 seconds on a new thread and runs fetchBeat for each tick that passes shouldEmit,
 * but only while beatSubject has observers. Each fetched item is wrapped in a DefaultResult and
 * pushed onto beatSubject on the main thread. Callers read the results through subscribe. The
 * chain starts during construction, and an error replaces subscription with a fresh chain.
 */
package com.cysaria.utils

import java.util.concurrent.TimeUnit
import logging.Logger
import rx.Observable
import rx.Scheduler
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class BeatFlow(private val shouldEmit: (beat:Long) -> Boolean, private val fetchBeat: (beat:Long) -> Observable<*>, private val tag:String) {
    /** The tag the beat's log lines carry. */
    val name: String get() = tag

    /**
     * Declared before subscription so it already exists when start() runs during construction; a
     * new subscriber first receives this seeded result.
     */
    private val beatSubject: BehaviorSubject<Result2> = BehaviorSubject.create(DefaultResult(true, null, null, 6))
    var subscription: Subscription = start()

    fun start(): Subscription =
        Observable
            .interval(0, 10L, TimeUnit.SECONDS, Schedulers.newThread())
            .doOnNext { Logger.debug("Interval `$tag`: $it. ${Thread.currentThread().name}") }
            .doOnCompleted{ subscription = start() } //restart when the interval completes
            .debounce(1000, TimeUnit.MILLISECONDS)
            .replay(1, Schedulers.newThread())
            .refCount()
            .filter { beat -> if (!beatSubject.hasObservers()) false else shouldEmit(beat) }
            .flatMap {
                fetchBeat(it).doOnNext{ Logger.debug("consumer finished for `$tag`. ${Thread.currentThread().name}") }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { tick -> beatSubject.onNext(DefaultResult(true, tick, null, 4)) },
                { subscription = start() } //restart in case of error
            )
    /**
     * Observes results on the given scheduler; on a BehaviorSubject the latest result is replayed
     * first.
     */
    fun subscribe(thread: Scheduler, onNext: (model: Result2) -> Unit): Subscription =
        beatSubject.observeOn(thread).subscribe { onNext(it) }
}
