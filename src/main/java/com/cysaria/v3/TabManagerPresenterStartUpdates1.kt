package com.cysaria.v3

import com.cysaria.domain.model.BubblesInfo
import com.cysaria.v3.model.Update

/**
 * Update callback: stores the new badge counts and refreshes only the badges that changed.
 */
internal class TabManagerPresenterStartUpdates1(
  private val presenter: TabManagerPresenter
) : Function1<Update?, Unit> {

  override fun invoke(update: Update?) {
    if (update != null) {
      val newBubblesInfo = BubblesInfo(
          update.unreadPartnersCount,
          update.unreadEventsCount,
          update.unreadAlertsCount,
          update.unreadMenuCount
      )
      val oldBubblesInfo = presenter.bubblesInfo
      // With no previous info the chat badge always refreshes.
      if ((oldBubblesInfo == null) || newBubblesInfo.chatBadge != oldBubblesInfo.chatBadge) {
        (presenter.view as TabManagerActivity?)?.apply {
          tabManager.findFragment(R.id.chatsTab, true)?.updateBadge()
        }
      }
      // With no previous info Int.MAX_VALUE makes this false, so the notifications tab refreshes only
      // when the notification count grows.
      if ((presenter.bubblesInfo?.notificationBadge ?: Int.MAX_VALUE) < newBubblesInfo.notificationBadge) {
        (presenter.view as TabManagerActivity?)?.apply {
          val activeTab = tabManager.selectedTab
          if (activeTab == R.id.notificationsTab) {
            tabManager.findFragment(R.id.notificationsTab, true)?.updateBadge()
          }
        }
      }
      // Stored before updateBadges, so the next update compares against these counts.
      presenter.bubblesInfo = newBubblesInfo
      (presenter.view as TabManagerActivity?)?.updateBadges(newBubblesInfo)
    }
  }
}
