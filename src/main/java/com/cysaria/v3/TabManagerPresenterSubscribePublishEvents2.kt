package com.cysaria.v3

import events.Event

private class TabManagerPresenterSubscribePublishEvents2(
  private val presenter: TabManagerPresenter
) : Function1<Event, Unit> {

  override fun invoke(event: Event) {
    // Recorded before showing, so the 14-day filter blocks repeats.
    presenter.reviewUseCase.appSettings.inAppReviewShownAt = System.currentTimeMillis()
    (presenter.view as TabManagerActivity?)?.onRequestAppReview()
  }
}
