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
) : AuthPresenter(authLogic) {

    var bubblesInfo: BubblesInfo? = null
    var updateSubscription: Subscription? = null
    val publishSubject = PublishSubject.create<Any>()

    override fun onViewAttached() {
        super.onViewAttached()

        // The null check stops a reattach from adding a second update subscription. It is kept
        // apart from addSubscription and cleared on detach.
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

        addSubscription(
            publishSubject.filter { 
                it is TabManagerPresenterViewActions.CheckPublishRequested
            }
            .debounce(500, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::subscribePublishEventsAction)
        )

        if (postNotificationsUseCase.shouldRequestPermission()) {
            view?.requestPostNotificationsPermission()
            postNotificationsUseCase.onPermissionRequested()
        }
    }

    fun updateUserTab() {
        if (isLoggedIn()) {
            // When logged in without a cached profile, nothing is opened.
            updateLogic.getUserProfileCache()?.let { user ->
                view?.openCustomUrl(UrlUtils.normalizeUrl(user.getUserUrl()), user.getDisplayName())
            }
        } else {
            view?.openRegistration()
        }
    }

    override fun onBeforeViewDetached() {
        // The subscription is cleared before super so the next attach creates a new one.
        updateSubscription?.unsubscribe()
        updateSubscription = null
        super.onBeforeViewDetached()
    }
}
