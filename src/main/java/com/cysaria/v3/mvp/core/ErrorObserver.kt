/*
 * Observer that ignores values and completion and passes any error to the presenter's
 * runViewAction, wrapped in a TaskRunnable with 1 and the throwable.
 */
package com.cysaria.v3.mvp.core

import com.cysaria.v3.TaskRunnable
import rx.Observer

open class ErrorObserver<T>(private val presenter: AuthPresenter<*>) : Observer<T> {

    override fun onError(e: Throwable) {
        presenter.runViewAction(TaskRunnable(presenter, 1, e))
    }

    override fun onCompleted() {}

    override fun onNext(obj: T) {}
}
