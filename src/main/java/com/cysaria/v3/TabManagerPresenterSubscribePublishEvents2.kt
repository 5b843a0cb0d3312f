package com.cysaria.v3

import publish.PublishResult as Event

internal class TabManagerPresenterSubscribePublishEvents2(
  private val presenter: TabManagerPresenter
) : Function1<Event, Unit> {

  override fun invoke(event: Event) {
    // Recorded before showing, so the 14-day filter blocks repeats.
    presenter.reviewUseCase.appSettings.inAppReviewShownAt = System.currentTimeMillis()
    (presenter.view as TabManagerActivity?)?.onRequestAppReview()
  }
}
