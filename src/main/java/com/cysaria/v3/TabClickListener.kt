package com.cysaria.v3

import android.view.View

class TabClickListener(
  val activity: TabManagerActivity,
  val kind: Int
) : View.OnClickListener {
  /**
   * Kind 0 dispatches by view id; any other kind opens registration whatever view was clicked.
   */
  override fun onClick(v: View) {
    when(kind) {
      0 -> {
        when (v.id) {
          R.id.refresh -> {
            val tabManager = activity.tabManager
            val tabNum = tabManager.selectedTab
            // Passes true only while the tab is not loaded; share below always passes false.
            val fragment = tabManager.findFragment(tabNum, tabManager.isNotLoaded(tabNum))
            fragment?.handleTabClick(v)
          }
          R.id.plus -> activity.showAddContentDialog()
          R.id.search -> activity.openSearch("newFrame", null)
          R.id.share -> {
            val tabManager = activity.tabManager
            val fragment = tabManager.findFragment(tabManager.selectedTab, false)
            // shareText receives null when no fragment is found.
            activity.shareText(fragment?.shareUrl())
          }
          R.id.back -> activity.onBackPressed()
          R.id.user_avatar_wrapper -> {
            // Throws if the presenter is another type.
            val presenter = activity.presenter as TabManagerPresenter
            presenter.updateUserTab()
          }
        }
      }
      else -> {
        activity.openRegistration()
      }
    }
  }
}
