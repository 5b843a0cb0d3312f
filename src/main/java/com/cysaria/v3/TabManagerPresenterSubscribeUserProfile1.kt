package com.cysaria.v3

import com.cysaria.v3.model.User

internal class TabManagerPresenterSubscribeUserProfile1(
  private val presenter: TabManagerPresenter
) : Function1<User?, Unit> {

  override fun invoke(user: User?) {
    // A null user is forwarded as is; the view handles it.
    presenter.runViewAction { it.onUserChanged(user) }
  }
}
