/*
 * Forwards a login result string to the attached ReceptionActivity's loadUrl2, which closes the
 * screen on null or otherwise loads the URL.
 */
package com.cysaria.v3.reception

import kotlin.jvm.internal.Lambda

internal class ReceptionPresenterLoginCallback(private val presenter: ReceptionPresenter) :
    Lambda<Unit>(1), (String?) -> Unit {

    override fun invoke(p1: String?) {
        presenter.view?.let { (it as ReceptionActivity).loadUrl2(p1) }
    }
}
