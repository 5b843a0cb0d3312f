/*
 * Coordinates login and a request-in-progress flag with an MVP view that may detach and reattach.
 * login runs the auth logic's request on the IO scheduler, delivers results on the Android main
 * thread and hands them to a LoginObserver built with this presenter. setExecutingRequest stores
 * the flag and message before touching the view, so onViewAttached can show the same loading
 * message to a view that attaches later.
 */
package com.cysaria.v3.mvp.core

import com.cysaria.domain.logic.AuthLogic
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class AuthPresenter<V : MvpView> (val authLogic: AuthLogic): BasePresenter<V>() {
    private var executingRequest: Boolean = false
    private var loadingMessage: String? = null

    override fun isLoggedIn(): Boolean {
        return this.authLogic.isAuthorized
    }

    /**
     * Subscribing on the IO scheduler keeps the request off the main thread, while observing on
     * the main thread lets the observer update the view.
     */
    override fun login(authToken: String, authExtra: String?) {
        authLogic.login(authToken, authExtra).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(LoginObserver(this))
    }

    /**
     * While a request runs, progress is hidden before the view goes away; onViewAttached shows it
     * again.
     */
    override fun onBeforeViewDetached() {
        super.onBeforeViewDetached()
        if (executingRequest) {
            view?.hideProgress()
        }
    }


    override fun onViewAttached() {
        if (executingRequest) {
            view?.showMessage(loadingMessage)
        }
    }

    fun setExecutingRequest(executingRequest: Boolean) {
        setExecutingRequest(executingRequest, null)
    }

    /**
     * The one-argument overload passes null, so calling it also clears any earlier message.
     */
    fun setExecutingRequest(executingRequest: Boolean, loadingMessage: String?) {
        this.executingRequest = executingRequest
        this.loadingMessage = loadingMessage
        if (isViewAttached) {
            if (executingRequest) {
                view?.showMessage(loadingMessage)
            } else {
                view?.hideProgress()
            }
        }
    }
}
