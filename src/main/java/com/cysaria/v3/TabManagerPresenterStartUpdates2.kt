package com.cysaria.v3

import com.cysaria.domain.api.exception.ApiHttpException

internal class TabManagerPresenterStartUpdates2(
  private val presenter: TabManagerPresenter
) : Function1<Throwable, Unit> {

  override fun invoke(t: Throwable) {
    // Only auth failures while logged in reach the view; other errors are dropped.
    if ((t is ApiHttpException) && t.isAuthException && presenter.isLoggedIn) {
      presenter.runViewAction { it.userUnauthenticated() }
    }
  }
}
