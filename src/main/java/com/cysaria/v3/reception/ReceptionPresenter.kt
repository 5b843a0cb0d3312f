package com.cysaria.v3.reception

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.prefs.impl.PrefsRxAdapter
import com.cysaria.v3.mvp.core.AuthPresenter
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ReceptionPresenter( logic: AuthLogic) : AuthPresenter(logic) {

    override fun login(authToken: String, vkUserId: String?) {
        // The request runs on the io scheduler and results arrive on the main thread, so handlers
        // can touch views.
        val obs = getAuthLogic()
            .login(authToken, vkUserId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

        // Failures go to ReceptionErrorHandler, which reports to the activity only while a view is
        // attached.
        obs.subscribe(PrefsRxAdapter(LoginResultHandler(this), 17), ReceptionErrorHandler(this, 1))
    }
}
