/*
 * Hosts the signed-in screen: five bottom-navigation tabs, each a container in which a
 * BottomTabController shows either a native fragment or a web fragment built by a FragmentFactory.
 * Incoming intents (deep links, push-notification opens and launcher shortcuts) are turned into a
 * tab selection plus an optional URL to open. onContentUpdated re-derives the toolbar controls
 * from the shown fragment, and it runs from the controller's tab listener, its tab-change callback
 * and the authorization flow. Two view-model flows switch tabs, badges and fragments between
 * signed-in and guest states. tabManager and scrollHandler are assigned in onCreate, and every
 * path that uses them needs onCreate to have run first.
 */
package com.cysaria.v3

import android.content.Intent
import android.media.AudioAttributes
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.forEachIndexed
import androidx.fragment.app.a0_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.ChatLink
import com.cysaria.HomeLink
import com.cysaria.WebLink
import com.cysaria.android.PublishForegroundService
import com.cysaria.domain.logic.LoggingLogic
import com.cysaria.domain.model.BubblesInfo
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.tab.more.MoreTabFragment
import com.cysaria.tab.more.MoreTabHost
import com.cysaria.tab.more.TabMoreMarker
import com.cysaria.utils.IntentUtils
import com.cysaria.utils.UrlUtils
import com.cysaria.v3.reception.ReceptionActivity
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.ui.fragment.ProgressListener
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment
import com.cysaria.v3.widgets.BottomNavigationImageView
import databinding.ActivityTabManagerBinding
import publish.PublishResult as PostPublishResultEvent
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import logging.Logger
import app.ui.BottomTabController
import app.ui.Bubble
import navigation.TabChangeCallback
import navigation.TabContainer
import navigation.TabListener
import navigation.ToolbarScrollHandler
import notifications.ChannelSetup
import platform.PlatformTools
import app.remoteconfig.CustomKeyLogger
import subscribers.PostPublishResultListener
import chats.ui.FeedTabFragment
import chats.ui.HomeTabFragment
import chats.ui.MainTabsHost
import chats.ui.NotificationsTabFragment
import chats.ui.TabFragment
import ui.FragmentFactory
import keyboard.hideKeyboard
import com.cysaria.v3.ui.common.factoryViewModels
import childtabs.FeedChildFragment as FeedWebFragment
import childtabs.HomeChildFragment as MainWebFragment
import childtabs.MoreChildFragment as MoreWebFragment
import childtabs.NotificationChildFragment as NotificationsWebFragment
import analytics.logEvent
import android.Manifest
import com.cysaria.v3.model.User
import com.google.android.play.core.review.ReviewManagerFactory
import views.TabManagerView

class TabManagerActivity : PresenterActivity<ActivityTabManagerBinding, Unit, TabManagerView, TabManagerPresenter>(), TabManagerView, PostPublishResultListener, TabMoreMarker,
    MoreTabHost, MainTabsHost, ProgressListener {
    /**
     * Produces the AuthorizedStateViewModel through factoryViewModels. The result is cast, so the
     * provider must return that type.
     */
    @Inject
    lateinit var viewModelProvider: UseCaseProvider

    /**
     * Assigned in onCreate, where the saved tab state is also restored. Any call that touches it
     * before then, such as onContentUpdated, selectTab or handleIntent, throws
     * UninitializedPropertyAccessException.
     */
    lateinit var tabManager: BottomTabController

    /**
     * Built in onCreate over the main toolbar, with the negated tab_height2 dimension as its
     * offset. It is reset on every tab change and on unhandled URLs, and updated from onProgress.
     */
    lateinit var scrollHandler: ToolbarScrollHandler

    @Inject
    lateinit var reportingService: CustomKeyLogger

    @Inject
    lateinit var remotePrefs: RemotePrefs

    @Inject
    lateinit var platformTools: PlatformTools

    @Inject
    lateinit var loggingLogic: LoggingLogic

    /**
     * Inflated on first access. In onCreate that first access is the insets listener, which runs
     * before setContentView attaches the same root.
     */
    val binding by lazy { ActivityTabManagerBinding.inflate(layoutInflater) }

    private val viewModel: AuthorizedStateViewModel by factoryViewModels { viewModelProvider.get() as AuthorizedStateViewModel }

    /**
     * Registered while the activity is being constructed, as the Activity Result API requires. Its
     * callback is empty, so a grant or a denial of the notification permission triggers nothing
     * here.
     */
    private val activityLauncher = registerForActivityResult(a0_2(3)) { }

    /**
     * Set by onActivityResult for request code 1001 and cleared in the next onPostResume. This
     * makes the availability check run again exactly once after that result.
     */
    private var returnedFromResult: Boolean = false

    override fun getSnapUrl(): String {
        return buildNormalizedUrl("addCar")
    }

    override fun getChatUrl(): String {
        return buildNormalizedUrl("createMarketOffer")
    }

    /**
     * Returns without touching the toolbar when the selected tab has no fragment. Example: a
     * signed-in user on a root fragment that shows the guest button gets the search field and the
     * guest button, but no title and no create button; the create container stays visible because
     * the guest button is in it.
     */
    override fun onContentUpdated() {
        val selectedTabId = tabManager.selectedTab
        val instance = tabManager.findFragment(selectedTabId, tabManager.isNotLoaded(selectedTabId)) ?: return
        val isRootFragment = (instance as? TabFragment)?.isRoot() == true
        val isAuth = presenter.isLoggedIn
        val hasMenu = instance.hasBurgerMenu()
        // The options menu appears only on the home tab, and only when the fragment has no burger
        // menu.
        val isBackButtonVisible = !hasMenu && tabManager.selectedTab == R.id.tabHome
        val isLogoutVisible = isAuth && instance.showsGuestButton()
        val isCreateVisible = isAuth && !isRootFragment
        binding.toolbar.apply {
            searchField.visibility = if (isRootFragment) View.VISIBLE else View.GONE
            guestButton.visibility = if (isLogoutVisible) View.VISIBLE else View.GONE
            mainTitleView.visibility = if (!isRootFragment) View.VISIBLE else View.GONE
            createButton.visibility = if (isCreateVisible) View.VISIBLE else View.GONE
            // Hidden only when nothing inside would be visible. That means a root fragment, with
            // both the create and the guest buttons hidden.
            createButtonContainer.visibility =
                if (!isCreateVisible && isRootFragment && !isLogoutVisible) View.GONE else View.VISIBLE
            optionsMenu.visibility = if (isBackButtonVisible) View.VISIBLE else View.GONE
            burgerMenu.visibility = if (hasMenu) View.VISIBLE else View.GONE
            burgerMenu.setImageResource(if (isRootFragment) R.drawable.ic_magic_home else R.drawable.ic_magic)
        }
    }

    /**
     * The flag is inverted: when isVisible is true, both the toolbar and the bottom navigation are
     * hidden. When it is false, both come back.
     */
    override fun onVisibilityChanged(isVisible: Boolean) {
        binding.toolbar.mainToolbar.visibility = if (!isVisible) View.VISIBLE else View.GONE
        binding.bottomNavigation.root.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Switches to the chats tab before the inherited openChat runs. Signed-out users only get the
     * noAuth toast and stay on the current tab.
     */
    override fun openChat(userId: String) {
        if (presenter.isLoggedIn) {
            onLoadComplete()
            super.openChat(userId)
        } else Toast.makeText(this, getString(R.string.noAuth), Toast.LENGTH_LONG).show()
    }

    override fun onLoadComplete() {
        binding.bottomNavigation.root.selectTab(R.id.chatsTab)
    }

    /**
     * The inherited handler goes first. Only URLs it rejects reach the tabId switch below, and
     * those also reset the toolbar scroll. The return value is true when this activity consumed
     * the URL.
     */
    override fun tryHandleUrl(tabId: Int, url: String): Boolean {
        var isHandled = true
        if (!super.tryHandleUrl(tabId, url)) {
            scrollHandler.reset()
            when (tabId) {
                // Link types opened inside the current tab unless it already shows its own content
                3, 14 -> {
                    // If the selected tab is loaded and has a fragment, the URL is reported as
                    // unhandled so the caller can deal with it. Otherwise it opens through the
                    // controller and counts as handled.
                    val loaded = tabManager.run { !isNotLoaded(selectedTab) && findFragment(selectedTab, false) != null }
                    isHandled = !loaded
                    if (!loaded) tabManager.openCustomUrl(url, null)
                }
                20 -> logout()
                21 -> {
                    // Cancels the publishing foreground service before the presenter clears the
                    // session. logout uses the same order.
                    startService(PublishForegroundService.cancel(this))
                    presenter.clearSession()
                }
                else -> isHandled = false
            }
        }
        return isHandled
    }

    /**
     * A type with no known address falls back to the empty string before normalizing.
     */
    private fun buildNormalizedUrl(s: String): String {
        return UrlUtils.normalizeUrl(presenter.updateLogic.webAddresses.getUrlByType(s) ?: "")
    }

    override val viewBinding get() = binding

    /**
     * Returns true only when the intent was routed. onCreate uses false to fall back to
     * selectTab(null), while onNewIntent ignores the result. An intent without an action is
     * rejected right away.
     */
    fun handleIntent(intent: Intent, isFreshStart: Boolean): Boolean {
        val action = intent.action ?: return false

        Logger.log("handleIntent: $action")
        if (action == Intent.ACTION_VIEW) {
            val data = intent.data ?: return false
            analytics.logEvent("deep_link", "type" to data.toString())
            // Examples: a URI with no path segments gives HomeLink, and ".../my/messages/123"
            // gives ChatLink("123"). ".../my/settings" or ".../my/messages/abc" give null, so the
            // intent is rejected. Any other first segment gives a WebLink carrying the full URI.
            val route = when {
                data.pathSegments.isEmpty() -> HomeLink
                data.pathSegments[0] == "my" -> data.pathSegments
                    .takeIf { 1 in it.indices && it[1] == "messages" }
                    ?.last()
                    ?.takeIf { Regex("""\d*""").matches(it) }
                    ?.let { ChatLink(it) }
                else -> data.toString().let { WebLink(it) }
            }
            when (route) {
                HomeLink -> selectTab(R.id.tabHome)
                is WebLink -> {
                    selectTab(R.id.tabHome)
                    tabManager.openTab(route.url, null)
                }
                is ChatLink -> {
                    // Signed-out users on a chat link land on the home tab instead, so the link
                    // still counts as handled.
                    if (presenter.isLoggedIn) {
                        openChat(route.userId)
                    } else {
                        selectTab(R.id.tabHome)
                    }
                }
                else -> return false
            }
        } else if (action == "com.cysaria.action.push") {
            // The last path segment carries the push code. Each code reads its own query
            // parameters, and a missing parameter returns false before any tab changes.
            val intentData = intent.data ?: return false
            val code = intentData.lastPathSegment ?: return false
            Logger.log("handlePushLink: $intentData, isFreshStart = $isFreshStart")
            analytics.logEvent("notification_opened", "type" to code)
            when (code) {
                "nbo" -> {
                    val orderDetailsLink = intentData.getQueryParameter("orderUrl") ?: return false
                    val orderCategory = intentData.getQueryParameter("categoryName") ?: return false
                    selectTab(R.id.moreTab)
                    tabManager.openCustomUrl(UrlUtils.normalizeUrl(orderDetailsLink), orderCategory)
                }
                "nm" -> {
                    val partnerId = intentData.getQueryParameter("partnerId") ?: return false
                    // openChat does its own sign-in check, so a signed-out user here sees the
                    // noAuth toast.
                    openChat(partnerId)
                }
                "ne", "nc" -> {
                    binding.bottomNavigation.root.selectTab(R.id.notificationsTab)
                }
                "an" -> {
                    val sourceUri = intentData.getQueryParameter("targetUrl") ?: return false
                    // The target URL is mapped back to an address type. Example: "feed" selects
                    // the feed tab and opens the URL there. "index" falls to the home tab and
                    // still opens the URL. Any unlisted type only selects the home tab.
                    val sourceId = presenter.updateLogic.webAddresses.getTypeByUrl(sourceUri)
                    val sourceTabId = when (sourceId) {
                        "feed" -> R.id.feedTab
                        "notifications" -> R.id.notificationsTab
                        "main" -> R.id.tabHome
                        else -> R.id.tabHome
                    }
                    selectTab(sourceTabId)
                    when (sourceId) {
                        "feed", "main", "index" , "notifications" ->
                            tabManager.openCustomUrl(UrlUtils.normalizeUrl(sourceUri), null)
                        else -> Unit
                    }
                }
                else -> return false
            }
        } else if (action.startsWith("com.cysaria.action.shortcut.")) {
            val shortcutAction = intent.action
            // Both when blocks must list the same actions. An unknown shortcut still runs
            // selectTab(null) before the second when returns false.
            val selectedTab = when (shortcutAction) {
                "com.cysaria.action.shortcut.SEARCH" -> R.id.tabHome
                "com.cysaria.action.shortcut.EXPERIENCE" -> R.id.moreTab
                "com.cysaria.action.shortcut.CARS" -> R.id.moreTab
                "com.cysaria.action.shortcut.SNAP" -> R.id.tabHome
                else -> null
            }
            selectTab(selectedTab)
            when (shortcutAction) {
                "com.cysaria.action.shortcut.SEARCH" -> openSearch("shortcut", null)
                "com.cysaria.action.shortcut.EXPERIENCE" -> {
                    tabManager.openCustomUrl(UrlUtils.normalizeUrl("experience"), getString(R.string.guestBook))
                }
                "com.cysaria.action.shortcut.CARS" ->
                    tabManager.openCustomUrl(UrlUtils.normalizeUrl("cars"), getString(R.string.cars))
                "com.cysaria.action.shortcut.SNAP" -> if (!presenter.isLoggedIn) {
                    Toast.makeText(this, R.string.noAuth, Toast.LENGTH_SHORT).show()
                } else {
                    // Reached only by signed-in users. Signed-out users get the short noAuth toast
                    // instead.
                    openCreateEditor(2, null)
                }
                else -> return false
            }
            // The action was checked non-null at the top, so the !! cannot throw. Only the four
            // known shortcuts reach this event, because the unknown case returned earlier.
            analytics.logEvent("quick_action", "action" to shortcutAction!!)
        } else {
            return false
        }
        return true
    }

    fun logout() {
        startService(PublishForegroundService.cancel(this))
        presenter.logout()
    }

    /**
     * Fallback order: the given id, then the currently selected tab unless it is -1, then home.
     * Example: selectTab(null) with nothing selected yet (-1) picks tabHome.
     */
    fun selectTab(selectedTab: Int?) {
        val tabToSelect = selectedTab ?: tabManager.selectedTab.takeUnless { it == -1 } ?: R.id.tabHome
        binding.bottomNavigation.root.selectTab(tabToSelect)
    }

    fun updateBadges(bubblesInfo: BubblesInfo) {
        // Home has no bubble, so its badge text is always null. More uses the shorter overflow
        // label "9+".
        val bubbleSpecs = listOf(
            Bubble(R.id.feedTab, bubblesInfo.feedBadge.toBubbleText("99+")),
            Bubble(R.id.chatsTab, bubblesInfo.chatBadge.toBubbleText("99+")),
            Bubble(R.id.notificationsTab, bubblesInfo.notificationBadge.toBubbleText("99+")),
            Bubble(R.id.moreTab, bubblesInfo.menuBadge.toBubbleText("9+"))
        )
        // Every child of the navigation bar must be a BottomNavigationImageView, or the cast
        // throws. Tabs without a matching spec get null text, which clears their badge.
        binding.bottomNavigation.root.forEachIndexed { _, view ->
            val itemView = view as BottomNavigationImageView
            itemView.iconDrawable.apply {
                text = bubbleSpecs.firstOrNull { it.tabId == itemView.itemId }?.bubbleText
                invalidateSelf()
            }
        }
    }

    override fun onProgress(url: String?, progress: Float) {
        // Progress from web pages other than the one currently shown is ignored.
        if (url == tabManager.currentTag) scrollHandler.update(progress)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1001) returnedFromResult = true
    }

    /**
     * Back press order: first close the state subject if it is open, then let the visible fragment
     * consume the press. If the tab is not loaded, home falls through to the default back
     * behaviour and any other tab jumps to home. A loaded tab is re-selected through the
     * controller instead.
     */
    override fun onBackPressed() {
        if (stateSubject.value) stateSubject.onNext(false)

        val selectedTabId = tabManager.selectedTab
        val lastFragment = tabManager.findFragment(selectedTabId, tabManager.isNotLoaded(selectedTabId))

        if (lastFragment != null && lastFragment.handleBackPressed()) return
        if (tabManager.isNotLoaded(tabManager.selectedTab)) {
            if (tabManager.selectedTab == R.id.tabHome) {
                super.onBackPressed()
            } else {
                val homeTabId = R.id.tabHome
                tabManager.navigationBar.selectTab(homeTabId)
                val homeFragment = tabManager.findFragment(tabManager.selectedTab, tabManager.isNotLoaded(homeTabId))
                homeFragment?.onShown()
                // State 1 makes the tabListener installed in onCreate call onContentUpdated, which
                // refreshes the toolbar for the home fragment.
                tabManager.tabListener?.onStateChanged(homeFragment, 1)
            }
        } else {
            tabManager.selectTab(tabManager.selectedTab)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws edge to edge and pads the root by the system-bar insets, so content stays clear of
        // the status and navigation bars.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
        setContentView(binding.root)

        // Notification channels exist only from API 26 on. Each of the four channels is created
        // only when a lookup by its id finds nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            with(NotificationManagerCompat.from(this)) {
                if (getNotificationChannel("general") == null) {
                    ChannelSetup.prepare()
                    createNotificationChannel(
                        ChannelSetup.general(getString(R.string.categoryOtherGroup)).apply {
                            ChannelSetup.applyLights(this)
                            ChannelSetup.applyLockscreenVisibility(this)
                            lightColor = getColor(R.color.colorPrimaryDark)
                            vibrationPattern = longArrayOf(300)
                            ChannelSetup.applyVibration(this)
                            setSound(
                                IntentUtils.getSoundUri("NEW_COMMENT"),
                                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                            )
                        }
                    )
                }
                if (getNotificationChannel("publish2") == null) {
                    ChannelSetup.prepare()
                    createNotificationChannel(
                        ChannelSetup.publish(getString(R.string.internal_notification_channel_id_publish2)).apply {
                            ChannelSetup.applyLowImportance(this)
                            ChannelSetup.applyNoVibration(this)
                            ChannelSetup.applyNoLights(this)
                            ChannelSetup.applyNoSound(this)
                        }
                    )
                }
                if (getNotificationChannel("message") == null) {
                    ChannelSetup.prepare()
                    createNotificationChannel(
                        ChannelSetup.message(getString(R.string.internal_notification_channel_id_messages)).apply {
                            ChannelSetup.applyLights(this)
                            ChannelSetup.applyLockscreenVisibility(this)
                            lightColor = getColor(R.color.colorPrimaryDark)
                            vibrationPattern = longArrayOf(300)
                            ChannelSetup.applyVibration(this)
                            setSound(
                                IntentUtils.getSoundUri("NEW_MESSAGE_QUITE"),
                                AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION)
                                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build()
                            )
                        }
                    )
                }
                if (getNotificationChannel("silent") == null) {
                    ChannelSetup.prepare()
                    createNotificationChannel(
                        ChannelSetup.silent(getString(R.string.internal_notification_channel_id_general)).apply {
                            description = getString(R.string.internal_notification_channel_description)
                            ChannelSetup.applyNoVibration(this)
                            ChannelSetup.applyLockscreenVisibility(this)
                            ChannelSetup.applyNoLights(this)
                            ChannelSetup.applyNoSound(this)
                        }
                    )
                }
            }
        }
        presenter.isLoggedIn
        // Starts fetching remote preferences and initialises the presenter's update state. The
        // tracing check below reads remotePrefs after the fetch is started.
        remotePrefs.fetchPreferences()
        presenter.updateInit()
        // The recorded API calls go to the trace endpoint while remote config allows tracing.
        if (remotePrefs.isTracingAllowed()) loggingLogic.sendApiLogs().subscribe({}, { Logger.error(it) })

        binding.toolbar.apply {
            scrollHandler = ToolbarScrollHandler(mainToolbar, -resources.getDimension(R.dimen.tab_height2))
            // One listener instance serves all six toolbar controls. The bottom guest button gets
            // a separate instance built with 1 instead of 0.
            TabClickListener(this@TabManagerActivity, 0).let {
                optionsMenu.setOnClickListener(it)
                burgerMenu.setOnClickListener(it)
                mainTitleView.setOnClickListener(it)
                createButton.setOnClickListener(it)
                guestButton.setOnClickListener(it)
                searchField.setOnClickListener(it)
            }
        }
        binding.bottomGuestActionButton.setOnClickListener(TabClickListener(this, 1))
        tabManager = BottomTabController(binding.bottomNavigation.root, supportFragmentManager, reportingService).apply {
            // Restores what onSaveInstanceState wrote under the same keys. From API 33 on, the
            // typed getSerializable is used and the older call is avoided. Entries that
            // deserialize as a HashMap are merged into tabReady.
            savedInstanceState?.getBundle("TabManager::Bundle")?.let {
                selectedTab = it.getInt("tab_id")
                currentTag = it.getString("tab_tag")
                val childrenOpened = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable("children_opened", HashMap::class.java)
                } else {
                    it.getSerializable("children_opened") as? HashMap<*, *>
                }
                @Suppress("UNCHECKED_CAST")
                (childrenOpened as? HashMap<Int, Boolean>)?.let { map -> tabReady.putAll(map) }
            }
            tabListener = TabListener { _, state ->
                if (state == 1) onContentUpdated()
            }
            // On every tab switch: reset the toolbar scroll, hide the keyboard of the focused view
            // and refresh the toolbar controls.
            tabChangeCallback = TabChangeCallback { _, _ ->
                scrollHandler.reset()
                currentFocus?.hideKeyboard()
                onContentUpdated()
            }
            // Unknown tab ids fall back to home fragments. The chats and home tabs share the same
            // web fragment class, which receives the caller's argument bundle.
            fragmentFactory = FragmentFactory(
                fragmentCreator = {
                    when (it) {
                        R.id.tabHome -> HomeTabFragment()
                        R.id.feedTab -> FeedTabFragment()
                        R.id.notificationsTab -> NotificationsTabFragment()
                        R.id.moreTab -> MoreTabFragment()
                        R.id.chatsTab -> ChatsTabFragment()
                        else -> HomeTabFragment()
                    }
                },
                webTab = { tabId, argsExtra ->
                    when (tabId) {
                        R.id.chatsTab, R.id.tabHome -> MainWebFragment()
                        R.id.feedTab -> FeedWebFragment()
                        R.id.moreTab -> MoreWebFragment()
                        R.id.notificationsTab -> NotificationsWebFragment()
                        else -> MainWebFragment()
                    }.apply { arguments = argsExtra }
                },
                false
            )
            // These five keys are the tab set that the authorizedState collector iterates over.
            tabs[R.id.tabHome] = TabContainer(binding.homeTabContainer, "homeTab")
            tabs[R.id.feedTab] = TabContainer(binding.feedTabContainer, "feedTab")
            tabs[R.id.chatsTab] = TabContainer(binding.chatsTabContainer, "chatsTab")
            tabs[R.id.notificationsTab] = TabContainer(binding.notificationsTabContainer, "notificationsTab")
            tabs[R.id.moreTab] = TabContainer(binding.moreTabContainer, "moreTab")
        }
        // A signed-out user is sent to ReceptionActivity. This activity still finishes its own
        // setup below.
        if (!presenter.isLoggedIn) startActivity(Intent(this, ReceptionActivity::class.java).setAction("actionEmail"))
        // Only an intent that handleIntent did not route falls back to the restored or default
        // tab.
        handleIntent(intent, true).takeUnless { it }?.apply {
            selectTab(null)
        }
        platformTools.checkAvailability(this, this)
        // Runs from CREATED until destroy. collectLatest drops an unfinished update when a newer
        // value arrives. When signed out, the guest button shows, items without a visible label
        // are hidden and all badges are cleared.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.authorizedFlow.collectLatest { isAuth ->
                    binding.bottomGuestActionButton.visibility = if (isAuth) View.GONE else View.VISIBLE
                    binding.bottomNavigation.root.forEachIndexed { _, v ->
                        val itemView = v as BottomNavigationImageView
                        itemView.visibility = if (!isAuth && !itemView.labelVisible) View.GONE else View.VISIBLE
                    }
                    if (!isAuth) {
                        updateBadges(BubblesInfo())
                    }
                    onContentUpdated()
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // For each registered tab with a fragment from the false lookup, home is told
                // about the change and the other tabs are re-selected. Fragments from the true
                // lookup are also told. Afterwards, a signed-in user ends on the feed tab. A
                // signed-out user is moved to home only if the selected item has no visible label
                // or no item at all.
                viewModel.authorizedState.collectLatest { isAuth ->
                    tabManager.tabs.keys.forEach { tabId ->
                        tabManager.findFragment(tabId, false)?.let {
                            if (tabId == R.id.tabHome) it.onAuthChanged(isAuth)
                            else tabManager.selectTab(tabId)
                        }
                        tabManager.findFragment(tabId, true)?.onAuthChanged(isAuth)
                    }
                    if (!isAuth) {
                        with(tabManager.navigationBar) {
                            if (!(items[selectedId]?.labelVisible ?: false)) selectTab(R.id.tabHome)
                        }
                    }
                    if (isAuth) selectTab(R.id.feedTab)
                }
            }
        }
    }

    override fun onDestroy() {
        // Drops the controller's reference to this activity before the base class destroys it.
        tabManager.activity = null
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Passes isFreshStart = false, which only affects the push-link log line. An unroutable
        // new intent leaves the current tab unchanged.
        handleIntent(intent, false)
    }

    override fun onPostPublishResultEvent(event: PostPublishResultEvent) {
        // Passes each publish result into the presenter's subject.
        presenter.publishSubject.onNext(event)
    }

    override fun onPostResume() {
        super.onPostResume()
        // The check repeats only after a 1001 result. The flag is cleared on every resume either
        // way.
        if (returnedFromResult) platformTools.checkAvailability(this, this)
        returnedFromResult = false
    }

    override fun requestPostNotificationsPermission() {
        // The POST_NOTIFICATIONS permission exists only from API 33 on. On older versions nothing
        // is requested.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activityLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        }
    }

    override fun openCustomUrl(url: String, title: String?) {
        tabManager.openCustomUrl(url, title)
    }

    /** The toolbar avatar follows the profile. */
    override fun onUserChanged(user: User?) {
        TaskRunnable(presenter, 0, user).run()
    }

    /** The server no longer knows the session: sign in again. */
    override fun userUnauthenticated() {
        startActivity(Intent(this, ReceptionActivity::class.java).setAction("actionEmail"))
    }

    /** Asks the store for its review prompt; without one nothing is shown. */
    fun onRequestAppReview() {
        val reviewManager = ReviewManagerFactory.create(this)
        // A failed request ends silently. Only a successful one passes its ReviewInfo to
        // launchReviewFlow.
        reviewManager.requestReviewFlow().addOnCompleteListener { request ->
            request.takeIf { it.isSuccessful }?.result?.let { reviewManager.launchReviewFlow(this, it) }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Writes the keys that onCreate reads back into the controller: the selected tab, the
        // current tag and the tabReady map.
        with(tabManager) {
            outState.putBundle("TabManager::Bundle", Bundle().also {
                it.putInt("tab_id", selectedTab)
                it.putString("tab_tag", currentTag)
                it.putSerializable("children_opened", tabReady)
            })
        }
        super.onSaveInstanceState(outState)
    }

    companion object {
        const val NO_TAB = 0
    }
}

// Counters as long as the overflow label (100 and more for "99+", 10 and more for "9+") collapse into
// it, zero or less hides the badge
private fun Int.toBubbleText(overflowLabel: String): String? =
    if (toString().length >= overflowLabel.length) overflowLabel else if (this <= 0) null else toString()
