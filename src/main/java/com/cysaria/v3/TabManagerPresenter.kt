/*
 * Drives the tab screen. On each attach it starts watching app updates, user profile changes and
 * publish results, and may ask for the notification permission; the other methods open the user
 * tab, refresh server settings and end the session. The update subscription is kept apart from the
 * ones passed to addSubscription: it is created only while null and is dropped in
 * onBeforeViewDetached, so the next attach creates it again. Publish events come in through
 * publishSubject and reach subscribePublishEventsAction only after the type filter and a 500 ms
 * debounce.
 */
package com.cysaria.v3

import a2.ReviewUseCase

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.PostNotificationsPermissionUseCase
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.model.BubblesInfo
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.auth.domain.AuthDependencies
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.domain.api.dto.request.LogoutBody
import com.cysaria.v3.model.Update
import com.cysaria.v3.model.User
import logging.Logger
import publish.PublishResult
import rx.Observable
import rx.schedulers.Schedulers
import views.TabManagerView

import java.util.concurrent.TimeUnit

import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.subjects.PublishSubject

class TabManagerPresenter(
    authLogic: AuthLogic,
    val drive2Logic: Drive2Logic,
    val updateLogic: UpdateLogic,
    val postNotificationsUseCase: PostNotificationsPermissionUseCase,
    val reviewUseCase: ReviewUseCase,
    val clearAuth: ClearAuth,
    val logout: AuthDependencies
) : AuthPresenter<TabManagerView>(authLogic) {

    var bubblesInfo: BubblesInfo? = null
    /**
     * Null means updates are not being observed; onViewAttached and onBeforeViewDetached keep this
     * field and the live subscription in step.
     */
    var updateSubscription: Subscription? = null
    /**
     * Anything can be pushed here, but only PublishResult values get past the filter in
     * onViewAttached.
     */
    val publishSubject = PublishSubject.create<Any>()

    override fun onViewAttached() {
        super.onViewAttached()

        // The null check stops a repeated attach from adding a second update observer.
        if (updateSubscription == null) {
            updateSubscription = updateLogic.observeUpdates(
                this::startUpdatesOnUpdate,
                this::startUpdatesOnError
            )
        }

        addSubscription(
            updateLogic.userProfileObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::subscribeUserProfileAction)
        )

        // The debounce keeps only the last result of a burst: results at 0 ms and 300 ms deliver
        // just the second one, at 800 ms.
        addSubscription(
            publishSubject.filter { 
                it is PublishResult
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::subscribePublishEventsAction)
        )

        // onPermissionRequested runs even when the view is null, so the request counts as made
        // even if it was never shown.
        if (postNotificationsUseCase.shouldRequestPermission()) {
            view?.requestPostNotificationsPermission()
            postNotificationsUseCase.onPermissionRequested()
        }
    }

    fun updateUserTab() {
        // With no cached profile nothing opens, even for a logged-in user.
        if (isLoggedIn()) {
            updateLogic.getUserProfileCache()?.let { user ->
                view?.openCustomUrl(UrlUtils.normalizeUrl(user.userUrl), user.displayName)
            }
        } else {
            view?.openRegistration()
        }
    }

    /**
     * Arguments that are not Update, or null, make the cast throw ClassCastException.
     */
    fun startUpdatesOnUpdate(update: Any?) = TabManagerPresenterStartUpdates1(this).invoke(update as Update?)

    fun startUpdatesOnError(t: Throwable) = TabManagerPresenterStartUpdates2(this).invoke(t)

    fun subscribeUserProfileAction(user: User?) = TabManagerPresenterSubscribeUserProfile1(this).invoke(user)

    /** A finished publication may bring up the store's review prompt. */
    fun subscribePublishEventsAction(event: Any) {
        // The upstream filter only lets PublishResult through, so this cast holds for events from
        // publishSubject.
        val result = event as PublishResult
        // The second step runs only when the first check returns true for the same result.
        if (TabManagerPresenterSubscribePublishEvents1(this).invoke(result)) {
            TabManagerPresenterSubscribePublishEvents2(this).invoke(result)
        }
    }

    /** Refreshes the server's settings (web addresses, limits, session cookie) in the background. */
    fun updateInit() {
        // The work runs on the IO scheduler and its result is handled on the main thread; a
        // failure is only logged.
        addSubscription(
            drive2Logic.updateInit()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ TabManagerPresenterUpdateInit1(it) }, { Logger.error(it) })
        )
    }

    /** Signs out on the server (public/logout.cshtml), then clears the local session either way. */
    fun logout() {
        // This subscription is not passed to addSubscription, and onErrorReturn turns a failed
        // call into success.
        logout.api.logout(LogoutBody())
            .onErrorReturn { Unit }
            .subscribeOn(Schedulers.io())
            .subscribe({ clearAuth.clearAll() }, { Logger.error(it) })
    }

    /** Clears the local session: push token, profile, chats and the user id. */
    fun clearSession() {
        // clearAll runs on the IO scheduler; its result is ignored and a thrown error is only
        // logged.
        Observable.fromCallable { clearAuth.clearAll() }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Logger.error(it) })
    }

    override fun onBeforeViewDetached() {
        // This is nulled as well as unsubscribed so that the next onViewAttached subscribes again.
        updateSubscription?.unsubscribe()
        updateSubscription = null
        super.onBeforeViewDetached()
    }
}
