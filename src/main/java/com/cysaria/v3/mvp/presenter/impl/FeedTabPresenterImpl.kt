/*
 * Supplies the dashboard address as the base URL for a web tab.
 */
package com.cysaria.v3.mvp.presenter.impl

import web.WebTabView
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.utils.UrlUtils
import presenters.FeedTabPresenter

class FeedTabPresenterImpl(
        authLogic: AuthLogic,
        drive2Logic: Drive2Logic,
        private val updateLogic: UpdateLogic
    ) : BaseWebPresenter<WebTabView>(authLogic, drive2Logic), FeedTabPresenter
{
    // A missing dashboard entry becomes an empty string, which still passes through normalizeUrl.
    override fun getBaseUrl(): String =
            UrlUtils.normalizeUrl(updateLogic.webAddresses.getUrlByType("dashboard") ?: "")
}
