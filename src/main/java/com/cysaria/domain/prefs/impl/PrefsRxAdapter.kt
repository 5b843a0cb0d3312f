package com.cysaria.domain.prefs.impl

import rx.functions.Action1
import rx.functions.Func1

/**
 * Wraps a Kotlin function as an RxJava [Action1]; [kind] selects the call site.
 */
class PrefsRxAdapter<T, R>(private val function: Function1<T, R>, private val kind: Int) : Action1<T> {

    override fun call(t: T) {
        // Kinds 0 to 2 pass the function and value to UpdatePrefsImpl; every other kind calls the
        // function directly.
        when (kind) {
            0 -> UpdatePrefsImpl.recordTypePrefs(function, t)
            1 -> UpdatePrefsImpl.currencyPrefs(function, t)
            2 -> UpdatePrefsImpl.carsPrefs(function, t)
            3 -> function(t)
            else -> function(t)
        }
    }
}

/**
 * Wraps a Kotlin function as an RxJava [Func1]; [kind] selects the call site.
 */
class PrefsRxFuncAdapter<T, R>(private val function: Function1<T, R>, private val kind: Int) : Func1<T, R> {

    override fun call(t: T): R {
        // Every kind, listed or not, calls the function directly, so kind never changes the
        // result.
        return when (kind) {
            4 -> function(t)
            6 -> function(t)
            7 -> function(t)
            11 -> function(t)
            else -> function(t)
        }
    }
}
