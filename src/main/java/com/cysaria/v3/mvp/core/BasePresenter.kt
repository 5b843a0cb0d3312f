package com.cysaria.v3.mvp.core

import android.os.Bundle
import rx.Subscription
import rx.subscriptions.CompositeSubscription

/**
 * Holds the attached view. A view action sent while no view is attached waits for the next attach;
 * subscriptions added while attached end at detach.
 */
abstract class BasePresenter<V : MvpView> : Presenter<V> {
    var view: V? = null
        private set

    val isViewAttached: Boolean
        get() = view != null

    private val pendingActions = ArrayDeque<(V) -> Unit>()
    private val subscriptions = CompositeSubscription()

    override fun attach(view: V) {
        this.view = view
        onViewAttached()
        while (pendingActions.isNotEmpty() && this.view === view) {
            pendingActions.removeFirst().invoke(view)
        }
    }

    override fun detach() {
        onBeforeViewDetached()
        view = null
    }

    open fun onViewAttached() {}

    open fun onBeforeViewDetached() {
        subscriptions.clear()
    }

    fun addSubscription(subscription: Subscription) {
        subscriptions.add(subscription)
    }

    fun runViewAction(action: (V) -> Unit) {
        val attached = view
        if (attached != null) action(attached) else pendingActions.addLast(action)
    }

    fun runViewAction(action: Runnable) = runViewAction { _: V -> action.run() }

    override fun saveState(): Bundle? = null
}
