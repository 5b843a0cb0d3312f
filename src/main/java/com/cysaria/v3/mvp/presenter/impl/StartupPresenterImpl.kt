/*
 * Runs Drive2Logic's local init as soon as a view attaches. It shows a loading view first, then
 * delivers the outcome on the main thread: success goes to a StartupRunnable, and failures go to
 * onInitError. The single subscription field stops repeated calls from starting a second init
 * while one is still running.
 */
package com.cysaria.v3.mvp.presenter.impl

import com.cysaria.domain.api.exception.InitException
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.v3.mvp.core.AuthPresenter
import presenters.StartupPresenter
import views.StartupView
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class StartupPresenterImpl(
    private val drive2Logic: Drive2Logic,
    authLogic: AuthLogic
) : AuthPresenter<StartupView>(authLogic), StartupPresenter {

    private var updateSubscription: Subscription? = null

    override fun onViewAttached() {
        super.onViewAttached()
        performUpdates()
    }

    override fun performUpdates() {
        // An active subscription means init is still in flight, so a repeated attach returns here.
        // A null subscription (first call) or an unsubscribed one (finished run) lets a new init
        // start.
        if (updateSubscription?.isUnsubscribed == false) return

        runViewAction { view?.showLoadingView() }
        updateSubscription = drive2Logic.performLocalInit()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { runViewAction(StartupRunnable(this, 0)) },
                this::onInitError
            )
    }

    fun onInitError(e: Throwable) {
        // Only an InitException reaches the dedicated init-error view; any other throwable goes to
        // the view's generic onError.
        if (e is InitException) {
            runViewAction { view?.showInitError(e) }
        } else {
            runViewAction { view?.onError(e) }
        }
    }

    companion object {
        /** Init succeeded: the view shows it is ready, which opens the tabbed screen. */
        @JvmStatic
        fun showReadyView(presenter: StartupPresenterImpl) {
            presenter.view?.showReadyView()
        }

        /** Init failed with an InitException: the view shows the init error. */
        @JvmStatic
        fun showInitError(presenter: StartupPresenterImpl, e: Throwable) {
            presenter.view?.showInitError(e as InitException)
        }
    }
}
