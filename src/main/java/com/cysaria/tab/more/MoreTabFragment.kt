/*
 * Shows the More tab's menu list, loaded through the presenter, and switches between loading,
 * content and error layouts through a single state stream. reload() moves to the loading state
 * when the list is empty or the user is logged out, then asks the presenter for data; showItems()
 * and onError() stop the refresh spinner and move to the content or error state. A click on a menu
 * entry is routed by its URL type to a Custom Tab, a chat, theme settings, a logout dialog or an
 * in-app tab, and this happens only while the fragment is attached to its activity.
 */
package com.cysaria.tab.more

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import listeners.ClickHandler as ClickListener
import com.cysaria.R
import com.cysaria.domain.prefs.impl.PrefsRxAdapter
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.DialogClickListener
import com.cysaria.v3.NavigationClickListener
import com.cysaria.v3.TabManagerActivity
import com.cysaria.v3.TabManagerPresenter
import com.cysaria.v3.settings.ThemeSettingsActivity
import com.cysaria.v3.ui.fragment.BaseFragment
import androidx.browser.customtabs.CustomTabsIntent
import databinding.FragmentTabMoreBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import logging.Logger
import presenters.MoreTabPresenter
import rx.Subscription
import rx.subjects.BehaviorSubject
import app.ui.LastItemSpacingDecoration
import app.menu.list.MenuAdapter
import com.cysaria.tab.more.MoreTabHost as ActivityCallbacks
import app.menu.list.MenuListEntry
import views.MoreTabView

class MoreTabFragment : BaseFragment<MoreTabView, MoreTabPresenter>(), MoreTabView {

   private val bindingDelegate: com.google.common.base.a_2 =
      com.vk.api.sdk.okhttp.SdkUtils.viewBindingLazy(this, FragmentTabMoreBinding::bind)

   private val binding: FragmentTabMoreBinding
      get() = bindingDelegate.getValue(this, MoreTabFragment::binding)

   /**
    * Starts at state 0, and with distinctUntilChanged below, repeated reloads on an empty list
    * show the loading layout once instead of re-emitting it.
    */
   private val loadStateSubject = BehaviorSubject.create<Int>(0)

   private lateinit var bottomItemDecorator: LastItemSpacingDecoration

   private var loadStateSubscription: Subscription? = null


   /**
    * The first callback asks the activity's presenter to update the user tab; the second opens the
    * clicked entry's URL with its title.
    */
   private val menuAdapter = MenuAdapter(
      { _, _ ->
         activityCallbacks?.let {
            ((it as TabManagerActivity).presenter as TabManagerPresenter).updateUserTab()
         }
      },
      { title, url ->
         val listener = tabListener
         // A null listener means the fragment is detached, so the click is ignored.
         if (listener != null) {
            val activity = listener as TabManagerActivity
            when (UrlUtils.getUrlType(url)) {
               0 -> {
                  // If starting the Custom Tab throws, for example when no app can handle the
                  // intent, the error is logged and the click does nothing else.
                  try {
                     val customTabsIntent = CustomTabsIntent.Builder().build()
                     val uri = Uri.parse(url)
                     val intent = customTabsIntent.intent
                     intent.data = uri
                     activity.startActivity(intent, customTabsIntent.startAnimationBundle)
                  } catch (e: Exception) {
                     Logger.e(e, "No activity to handle CustomTabs intent for url: " + url)
                  }
               }

               10 -> activity.openChatByUrl(url)

               32 -> activity.startActivity(Intent(activity, ThemeSettingsActivity::class.java))

               19 -> activity.onLoadComplete()

               20 -> {
                  val dialogBuilder = MaterialAlertDialogBuilder(activity)
                  dialogBuilder.setMessage(R.string.logout_question)
                  dialogBuilder.setPositiveButton(R.string.dialog_yes, DialogClickListener(0, activity))
                  dialogBuilder.setNegativeButton(R.string.text_input_cancel, NavigationClickListener(0))
                  dialogBuilder.create().show()
               }

               else -> activity.tabManager.openTab(UrlUtils.getRelativeUrl(url), title)
            }
         }
      }
   )

   override val title: String? get() {
      return null
   }

   override val layoutId: Int get() {
      return R.layout.fragment_tab_more
   }

   override fun isFullScreen(): Boolean {
      return false
   }

   override fun canLoadMore(): Boolean {
      return false
   }

   override fun isCollapsible(): Boolean {
      return false
   }

   override fun onViewReady(view: View) {
   }

   override fun onActivityCreated(savedInstanceState: Bundle?) {
      super.onActivityCreated(savedInstanceState)

      // Any earlier subscription is dropped first, so a second call does not leave two subscribers
      // updating the same views.
      loadStateSubscription?.unsubscribe()
      loadStateSubscription = loadStateSubject
         .distinctUntilChanged()
         .subscribe(
            PrefsRxAdapter(
               { state: Int ->
                  when (state) {
                     // Loading shows the progress bar and keeps the list visible only if it
                     // already has items, so a refresh over existing content leaves that content
                     // on screen.
                     0 -> {

                        binding.moreList.visibility = if (menuAdapter.itemCount > 0) View.VISIBLE else View.GONE
                        binding.emptyState.root.visibility = View.GONE
                        binding.moreProgress.visibility = View.VISIBLE
                     }

                     1 -> {
                        binding.refreshLayout.isRefreshing = false

                        binding.moreList.visibility = View.VISIBLE
                        binding.emptyState.root.visibility = View.GONE
                        binding.moreProgress.visibility = View.GONE

                     }

                     // Error hides the list and shows the empty state with its retry button;
                     // onError emits this state only when no items are loaded.
                     2 -> {
                        binding.refreshLayout.isRefreshing = false

                        binding.moreList.visibility = View.GONE
                        binding.emptyState.root.visibility = View.VISIBLE
                        binding.moreProgress.visibility = View.GONE
                     }
                  }
               },
               3),
            MoreTabSubscriber(this))

      attachView()
   }

   override fun onLoadMore() {

   }

   /**
    * Triggers a forced reload before changing whether pull-to-refresh is allowed.
    */
   override fun setRefreshEnabled(enabled: Boolean) {
      reload(true)
      binding.refreshLayout.isEnabled = enabled
   }

   override fun showItems(menuItems: List<MenuListEntry>) {
      menuAdapter.submitList(menuItems)
      // Extra space below the last item is added only when the presenter reports the user as
      // logged out.
      bottomItemDecorator.addBottomSpace = !presenter.isLoggedIn()

      binding.refreshLayout.isRefreshing = false
      loadStateSubject.onNext(1)
   }

   private var tabListener: TabMoreMarker? = null
   private var activityCallbacks: ActivityCallbacks? = null


   override fun onAttach(context: Context) {
      super.onAttach(context)
      // The host context must implement both interfaces; otherwise these casts throw
      // ClassCastException during attach.
      activityCallbacks = context as ActivityCallbacks
      tabListener = context as TabMoreMarker
   }

   override fun onDetach() {
      // Cleared so that menu callbacks firing after detach find null and do nothing.
      activityCallbacks = null
      tabListener = null

      super.onDetach()
   }


   override fun onError(t: Throwable) {
      super.onError(t)

      binding.refreshLayout.isRefreshing = false
      // After a failed refresh, existing items stay on screen; the error layout appears only when
      // the list is empty.
      if (menuAdapter.itemCount == 0
      ) {
         loadStateSubject.onNext(2)
      }
   }

   override fun onRefresh() {
      reload(false)
   }

   override fun onResume() {
      super.onResume()
      reload(false)
   }

   override fun scrollToTop(): Boolean {
      val moreList = binding.moreList

      // Returns true only when the list was away from the top and has been reset to position 0,
      // and false when it was already at the top.
      return if (moreList.canScrollVertically(-1)) {
         moreList.scrollToPosition(0)
         true
      } else {
         false
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      binding.refreshLayout.setColorSchemeResources(R.color.SystemAccent)
      binding.refreshLayout.setProgressViewOffset(
         false,
         binding.refreshLayout.resources.getDimensionPixelSize(R.dimen.more_refresh_offset_start),
         binding.refreshLayout.resources.getDimensionPixelSize(R.dimen.more_refresh_offset_end))
      binding.refreshLayout.setOnRefreshListener(MoreTabSubscriber(this))

      binding.moreList.layoutManager = LinearLayoutManager(activity)
      binding.moreList.adapter = menuAdapter

      val bottomPadding = binding.moreList.getResources().getDimensionPixelSize(R.dimen.listItemSpace)
      bottomItemDecorator = LastItemSpacingDecoration(bottomPadding)
      binding.moreList.addItemDecoration(bottomItemDecorator)
      binding.emptyState.retryButton.setOnClickListener(
         ClickListener(3, this))
   }

   fun reload(forceRefresh: Boolean) {

      // Loading is shown when the list is empty or the user is logged out; a logged-in user who
      // already has items gets a refresh with no state change.
      if (menuAdapter.itemCount == 0 || !presenter.isLoggedIn()) {
         loadStateSubject.onNext(0)
      }
      presenter.loadData(forceRefresh)
   }
}
