/*
 * Supplies the notifications address as the base URL for a web tab, with a fixed relative path
 * when the address list has none.
 */
package com.cysaria.v3.mvp.presenter.impl

import web.WebTabView
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.utils.UrlUtils
import presenters.NotificationsTabPresenter

class NotificationsTabPresenterImpl(
    authLogic: AuthLogic,
    drive2Logic: Drive2Logic,
    val updateLogic: UpdateLogic,
) : BaseWebPresenter<WebTabView>(authLogic, drive2Logic), NotificationsTabPresenter {
    override fun getBaseUrl(): String {
        // The fallback is used only when getUrlByType returns null. Either value is normalized the
        // same way.
        val addresses = updateLogic.webAddresses.getUrlByType("notifications") ?: NOTIFICATIONS_URL
        return UrlUtils.normalizeUrl(addresses)
    }

    companion object {
        private const val NOTIFICATIONS_URL = "my/all-notifications/"
    }
}
