/*
 * Supplies the index address as the base URL for a web tab.
 */
package com.cysaria.v3.mvp.presenter.impl

import web.WebTabView
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.utils.UrlUtils
import presenters.HomeTabPresenter

class HomeTabPresenterImpl(
    authLogic: AuthLogic,
    drive2Logic: Drive2Logic,
    val updateLogic: UpdateLogic,
) : BaseWebPresenter<WebTabView>(authLogic, drive2Logic), HomeTabPresenter {

    override fun getBaseUrl(): String {
        // With no index entry this yields an empty string, which still goes through normalizeUrl
        // and does not fail.
        val addresses = updateLogic.webAddresses.getUrlByType("index") ?: ""
        return UrlUtils.normalizeUrl(addresses)
    }
}
