/*
 * Passes a request error to the presenter's view, if one is attached, by casting it to
 * ReceptionActivity and calling onError; both kind branches behave the same.
 */
package com.cysaria.v3.reception

import rx.functions.Action1

/*
  Обработчик ошибки во время выполнения запроса.
 */

class ReceptionErrorHandler(val presenter: ReceptionPresenter, val kind: Int) : Action1<Throwable?> {

    /**
     * A null Throwable throws NullPointerException at t!! once a view is attached.
     */
    override fun call(t: Throwable?) {
        when (kind) {
            0 -> {
                val view = presenter.view as ReceptionView?
                if (view != null) {
                    (view as ReceptionActivity).onError(t!!)
                }
            }

            else -> {
                val view = presenter.view as ReceptionView?
                if (view != null) {
                    (view as ReceptionActivity).onError(t!!)
                }
            }
        }
    }
}
