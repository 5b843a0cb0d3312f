/*
 * Keeps the chat list on screen up to date while the view is attached, and hides single chats on
 * request. On attach it records a short view id and builds a pulse chain on beatSubject. Each beat
 * is switched into a fresh getChats call, and the latest list is stored in dataModel and shown.
 * stopUpdates runs before detach, sends false into the same subject and tears the chain down.
 * hideChat runs apart from the pulse.
 */
package com.cysaria.v3.mvp.presenter.impl

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.model.Partner
import com.cysaria.utils.PulseUtils
import com.cysaria.v3.mvp.core.AuthPresenter
import com.cysaria.v3.mvp.core.ErrorObserver
import presenters.ChatsPresenter
import views.ChatsTabView
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.BehaviorSubject

class ChatsTabPresenterImpl(
    authLogic: AuthLogic,
    private val drive2Logic: Drive2Logic,
) : AuthPresenter<ChatsTabView>(authLogic), ChatsPresenter {

    /**
     * Starts as true, so a chain built on it sees a running state at once; startUpdates and
     * stopUpdates push true and false into it.
     */
    private val beatSubject = BehaviorSubject.create(true)

    private var pulseSub: Subscription? = null

    private var dataModel: List<Partner>? = null

    private var viewId: String? = null

    /**
     * Runs the hide on the io scheduler and reports back on the main thread; onError is
     * overridden, so a failure reaches onHideChatFailure for the same chat id.
     */
    override fun hideChat(chatId: Long) {
        drive2Logic.hideChat(chatId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ErrorObserver<Boolean>(this) {
                override fun onNext(result: Boolean) {
                    runViewAction {
                        (view as ChatsTabView?)?.onChatHidden(chatId)
                    }
                }

                override fun onError(e: Throwable) {
                    runViewAction {
                        (view as ChatsTabView?)?.onHideChatFailure(chatId)
                    }
                }
            })
    }

    override fun onBeforeViewDetached() {
        stopUpdates()
        super.onBeforeViewDetached()
    }

    override fun onViewAttached() {
        super.onViewAttached()
        if (viewId == null) {
            // last 8 characters of the view's string form
            val fragmentStr = view.toString()
            // A string shorter than eight characters is kept whole: length 5 gives substring(0).
            viewId = fragmentStr.substring(fragmentStr.length - 8.coerceAtMost(fragmentStr.length))
        }
        startUpdates()
    }

    override fun startUpdates() {
        // Only one live pulse chain exists at a time, so a repeat call just pushes true again; a
        // chain that ended in an error (a failed first load has no list to fall back on) is built anew.
        if (pulseSub?.isUnsubscribed != false) {
            pulseSub = PulseUtils.pulse(beatSubject)
                .switchMap {
                    drive2Logic.getChats()
                        .onErrorResumeNext {
                            // keep the last loaded list on failure
                            Observable.just(dataModel)
                        }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ErrorObserver<List<Partner>>(this) {
                    override fun onNext(model: List<Partner>) {
                        dataModel = model
                        (view as ChatsTabView?)?.also {
                            it.showData(model)
                        }
                    }
                })
        }
        beatSubject.onNext(true)
    }

    override fun stopUpdates() {
        beatSubject.onNext(false)
        // With the field null, the next startUpdates sees a null pulseSub and builds a new chain.
        pulseSub?.unsubscribe()
        pulseSub = null
    }
}
