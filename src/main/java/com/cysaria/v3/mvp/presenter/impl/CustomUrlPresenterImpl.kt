/*
 * Shows a web page for a URL taken from the view and restores any saved state passed in its
 * arguments.
 */
package com.cysaria.v3.mvp.presenter.impl

import android.os.Bundle
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.v3.url.WebPageFragment
import presenters.CustomUrlPresenter
import views.CustomUrlView

class CustomUrlPresenterImpl(authLogic: AuthLogic, drive2Logic: Drive2Logic) : BaseWebPresenter<CustomUrlView>(authLogic, drive2Logic),
        CustomUrlPresenter
{
    private var url: String? = null
    private var bundle: Bundle? = null
    override fun getBaseUrl(): String = url ?: ""

    override fun getState(): Bundle? = bundle

    // Both fields are read before super.attach. The view must be a WebPageFragment or the cast
    // throws.
    override fun attach(view: CustomUrlView) {
        url = view.url
        val args = (view as WebPageFragment).arguments
        bundle = args?.getBundle("state")
        super.attach(view)
    }
}
