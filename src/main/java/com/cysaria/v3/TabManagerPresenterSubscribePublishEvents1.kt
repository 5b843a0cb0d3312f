package com.cysaria.v3

import publish.PublishResult as Event
import java.util.concurrent.TimeUnit

internal class TabManagerPresenterSubscribePublishEvents1(
  private val presenter: TabManagerPresenter
) : Function1<Event, Boolean> {

  override fun invoke(event: Event): Boolean {
    // Only successful publications (result 0) may trigger the in-app review
    return if (event.result == 0) {
      presenter.run {
        with(reviewUseCase) {
          // At least 14 days since the last prompt, and the review must be available.
          val oldEnough = System.currentTimeMillis() - appSettings.inAppReviewShownAt >= TimeUnit.DAYS.toMillis(14)
          oldEnough && reviewAvailability.isAvailable()
        }
      }
    } else {
      false
    }
  }
}
