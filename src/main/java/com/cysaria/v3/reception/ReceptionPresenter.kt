/*
 * Sends sign-in requests through AuthLogic, running them on the IO scheduler and delivering
 * results on the Android main thread. In both methods, success goes to
 * ReceptionPresenterLoginCallback wrapped in PrefsRxAdapter and errors go to
 * ReceptionErrorHandler. Only socialLogin sets the executing-request flag around the request,
 * using ReceptionAction.
 */
package com.cysaria.v3.reception

import M.SocialAuthData
import com.cysaria.domain.api.dto.response.SocialLoginDataDto
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.prefs.impl.PrefsRxAdapter
import com.cysaria.v3.mvp.core.AuthPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReceptionPresenter( logic: AuthLogic) : AuthPresenter<ReceptionView>(logic) {

    override fun login(authToken: String, vkUserId: String?) {
        val obs = authLogic
            .login(authToken, vkUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        obs.subscribe(PrefsRxAdapter(ReceptionPresenterLoginCallback(this), 17), ReceptionErrorHandler(this, 1))
    }

    /** Signs in with a social network's token; the progress dialog shows while the request runs. */
    fun socialLogin(data: SocialAuthData) {
        // The DTO carries the token, a null second field, and the user id and email; the user id
        // and email are null for Yandex.
        authLogic.socialLogin(data.network, SocialLoginDataDto(data.token, null, data.userId, data.email))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe(ReceptionAction(0, this))
            .doOnTerminate(ReceptionAction(1, this))
            .subscribe(PrefsRxAdapter(ReceptionPresenterLoginCallback(this), 17), ReceptionErrorHandler(this, 0))
    }
}
