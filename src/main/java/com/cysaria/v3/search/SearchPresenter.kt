/*
 * Search presenter for an MvpView; it passes authLogic to AuthPresenter and exposes updateLogic
 * publicly.
 */
package com.cysaria.v3.search

import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.mvp.core.AuthPresenter
import javax.inject.Inject
import com.cysaria.v3.mvp.core.MvpView

class SearchPresenter @Inject constructor(authLogic: AuthLogic, val updateLogic: UpdateLogic) : AuthPresenter<MvpView>(authLogic)
