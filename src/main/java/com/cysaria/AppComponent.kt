/*
 * Wires the application's object graph by hand: each constructor property builds a provider, most
 * of them wrapped in Dagger's DoubleCheck (imported as cache) or SingleCheck (imported as scope),
 * so a service is built on its first get() and then reused. Values flow from the application
 * context through preferences, user storage and the Room database into interceptors, clients and
 * API services, then into logic objects, tab presenters and worker dependencies. inject() gives
 * the App a dispatcher of per-class injector factories, a worker factory, a UI mode controller and
 * the crash reporting service. The companion exposes static accessors for code that holds only a
 * component reference.
 */
package com.cysaria

import android.content.Context
import dagger.internal.DoubleCheck.provider as cache
import app.di.ProviderFactory
import dagger.internal.SingleCheck.provider as scope
import com.cysaria.android.PublishForegroundService
import com.cysaria.android.job.ChatWorker
import com.cysaria.android.job.JobHolder
import com.cysaria.android.job.UnreadWorker
import com.cysaria.android.push.PushTokenWorker
import com.cysaria.android.push.PushFactories
import com.cysaria.android.push.PushMessagingService
import com.cysaria.android.push.PushSwitchingProvider
import com.cysaria.android.receiver.ReplyBroadcastReceiver
import com.cysaria.dagger.IntegrationModule
import com.cysaria.dagger.IntegrationModule_ProvideAnalyticsManagerFactory
import com.cysaria.dagger.IntegrationModule_ProvideCrashReportingServiceFactory
import com.cysaria.dagger.IntegrationModule_ProvideNativeAnalyticsServiceFactory
import com.cysaria.dagger.IntegrationModule_ProvidePlatformToolsFactory
import com.cysaria.dagger.IntegrationModule_ProvideRemoteConfigFactory
import com.cysaria.dagger.LogicModule
import com.cysaria.dagger.LogicModule_ProvideAuthLogicFactory
import com.cysaria.dagger.LogicModule_ProvideChatLogicFactory
import com.cysaria.dagger.LogicModule_ProvideDrive2LogicFactory
import com.cysaria.dagger.LogicModule_ProvidePublishLogicFactory
import com.cysaria.dagger.LogicModule_ProvideUpdateLogicFactory
import com.cysaria.dagger.NetModule
import com.cysaria.dagger.NetModule_ProvideAppClientFactory
import com.cysaria.dagger.NetModule_ProvideAuthorizationApiServiceFactory
import com.cysaria.dagger.NetModule_ProvideBaseUrlStringFactory
import com.cysaria.dagger.NetModule_ProvideConverterFactoryFactory
import com.cysaria.dagger.NetModule_ProvideCookieInterceptorFactory
import com.cysaria.dagger.NetModule_ProvideDrive2ApiFactory
import com.cysaria.dagger.NetModule_ProvideDrive2RetrofitFactory
import com.cysaria.dagger.NetModule_ProvideHistoryLoggerFactory
import com.cysaria.dagger.`NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory`
import com.cysaria.dagger.NetModule_ProvideImageApiServiceFactory
import com.cysaria.dagger.NetModule_ProvideImageClientFactory
import com.cysaria.dagger.NetModule_ProvideImageRetrofitFactory
import com.cysaria.dagger.NetModule_ProvidePublicApiServiceFactory
import com.cysaria.dagger.NetModule_ProvidePublicClientFactory
import com.cysaria.dagger.NetModule_ProvideUserApiServiceFactory
import com.cysaria.dagger.NetModule_ProvideWebRetrofitFactory
import com.cysaria.dagger.NetModule_ProvideWebUrlStringFactory
import com.cysaria.dagger.PresenterModule
import com.cysaria.dagger.PresenterModule_ProvideCustomUrlPresenterFactory
import com.cysaria.domain.api.Drive2ApiImpl_Factory
import com.cysaria.domain.logic.AuthLogic
import com.cysaria.domain.logic.PostNotificationsPermissionUseCase_Factory
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.logic.LoggingLogic
import com.cysaria.domain.logic.impl.LoggingLogicImpl
import com.cysaria.domain.logic.impl.LoggingLogicImpl_Factory
import com.cysaria.domain.logic.impl.AuthLogicImpl_Factory
import com.cysaria.domain.logic.impl.ChatLogicImpl_Factory
import com.cysaria.domain.logic.impl.Drive2LogicImpl_Factory
import com.cysaria.domain.logic.impl.PublishLogicImpl_Factory
import com.cysaria.domain.logic.impl.UpdateLogicImpl_Factory
import com.cysaria.domain.prefs.impl.ApiPrefsImpl_Factory
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.domain.prefs.impl.AppPrefsImpl_Factory
import com.cysaria.domain.prefs.impl.NotificationPrefsImpl_Factory
import com.cysaria.domain.prefs.impl.PrefsImpl_Factory
import com.cysaria.domain.prefs.impl.RemotePrefs_Factory
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl
import com.cysaria.domain.prefs.impl.UpdatePrefsImpl_Factory
import com.cysaria.gallery.GalleryActivity
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.tab.more.MoreTabFragment
import com.cysaria.v3.SessionViewModelProvider
import com.cysaria.v3.TabManagerActivity
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment
import com.cysaria.v3.mvp.presenter.impl.ChatsTabPresenterImpl_Factory
import com.cysaria.v3.mvp.presenter.impl.CustomUrlPresenterImpl
import com.cysaria.v3.mvp.presenter.impl.FeedTabPresenterImpl_Factory
import com.cysaria.v3.mvp.presenter.impl.HomeTabPresenterImpl_Factory
import com.cysaria.v3.mvp.presenter.impl.MoreTabPresenterImpl_Factory
import com.cysaria.v3.mvp.presenter.impl.NotificationsTabPresenterImpl_Factory
import com.cysaria.v3.mvp.presenter.impl.StartupPresenterImpl_Factory
import com.cysaria.v3.reception.ReceptionActivity
import com.cysaria.v3.search.SearchActivity
import com.cysaria.v3.search.SearchFragment
import com.cysaria.v3.settings.ThemeSettingsActivity
import com.cysaria.v3.ui.activity.ChatActivity
import com.cysaria.v3.ui.activity.StartupActivity
import com.cysaria.v3.ui.fragment.maintabs.ChatsTabFragment
import com.cysaria.v3.ui.image.ImageSelectorActivity
import com.cysaria.v3.ui.image.ImageSelectorFragment
import com.cysaria.v3.ui.image.fragment.FoldersFragment
import com.cysaria.v3.ui.image.fragment.ImagesFragment
import com.cysaria.v3.ui.post.CreatePostActivity
import com.cysaria.v3.ui.post.body.PostBodyFragment
import com.cysaria.v3.ui.post.error.PostBlockedFragment
import com.cysaria.v3.ui.post.feedback.PostFeedbackFragment
import com.cysaria.v3.ui.post.info.PostInfoFragment
import com.cysaria.v3.ui.post.progress.PostPublishProgressFragment
import com.cysaria.v3.ui.post.publish.PostPublishDetailsFragment
import com.cysaria.v3.ui.post.targeting.PostTargetingFragment
import com.cysaria.v3.ui.snap.CreateSnapActivity
import com.cysaria.v3.ui.snap.album.SnapPickAlbumFragment
import com.cysaria.v3.ui.snap.comment.SnapAddCommentFragment
import com.cysaria.v3.url.CustomUrlActivity
import com.cysaria.v3.url.WebPageFragment
import com.google.common.collect.ImmutableMap
import childtabs.FeedChildFragment
import childtabs.HomeChildFragment
import childtabs.MoreChildFragment
import childtabs.NotificationChildFragment
import chats.ui.FeedTabFragment
import chats.ui.NotificationsTabFragment
import chats.ui.HomeTabFragment
import dialogs.AlertDialogFragment
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.DispatchingAndroidInjector_Factory
import javax.inject.Provider
import platform.PermissionSource
import platform.PlatformToolsConfig
import chat.ChatDependencies
import tokenjob.PushTokenDependencies
import unreadjob.UnreadDependencies
import analytics.AnalyticsTracker
import analytics.AnalyticsSwitchingProvider
import tabsource.TabPresenterSource
import presenters.CustomUrlPresenter

// Application-level dependency graph; wires every provider once and injects the App.
class AppComponent(
  lifecycleOwner: androidx.lifecycle.L_2,
  @JvmField
  val logicModule: LogicModule,
  @JvmField
  val presenterModule: PresenterModule,
  integrationModule: IntegrationModule,
  netModule: NetModule,
  application: App,
) : AndroidInjector<Any> {

  /**
   * This field and component both point at this same instance, so code reading either name reaches
   * one shared graph.
   */
  @JvmField
  val appComponent: AppComponent = this

  @JvmField
  val component: AppComponent = this

  /**
   * Each injector field below is stored under exactly one class key in createInjectorMap; the
   * factory provider classes receive this component so the subcomponents they build can read its
   * shared providers.
   */
  val replyBroadcastReceiverInjector = FragmentFactoryProvider(this)

  /**
   * The lambda-style injectors build a new subcomponent factory on every get(), since nothing
   * memoizes them; the factory stays bound to this component.
   */
  val pushMessagingServiceInjector = Provider { PushMessagingSubcomponentFactory(this) }

  val publishForegroundServiceInjector = PublishServiceFactoryProvider(this)

  val startupActivityInjector = ReceptionFactoryProvider(this)

  val galleryActivityInjector = ChatsFactoryProvider(this)

  val chatActivityInjector = ChatActivityFactoryProvider(this)

  val createPostActivityInjector = CreatePostFactoryProvider(this)

  val createSnapActivityInjector = ChatsTabFactoryProvider(this)

  val customUrlActivityInjector = PushFactoryProvider(this)

  val receptionActivityInjector = ReceptionSubcomponentFactoryProvider(this)

  val searchActivityInjector = SearchSubcomponentFactoryProvider(this)

  val themeSettingsActivityInjector = ThemeSettingsSubcomponentFactoryProvider(this)

  val imageSelectorActivityInjector = SubcomponentProviderS(this)

  val imageSelectorFragmentInjector = SubcomponentProviderT(this)

  val foldersFragmentInjector = FoldersFragmentSubcomponentFactoryProvider(this)

  val imagesFragmentInjector = SubcomponentProviderV(this)

  val tabManagerActivityInjector = TabManagerInjectorFactoryProvider(this)

  val webPageFragmentInjector = GalleryFactoryProvider(this)

  val feedChildFragmentInjector = HomeFactoryProvider(this)

  val homeChildFragmentInjector = Provider { HomeChildFragmentInjectorFactory(this) }

  val moreChildFragmentInjector = GalleryFactoryProvider(this)

  val notificationChildFragmentInjector = NotificationSubcomponentFactoryProvider(this)

  val chatsTabFragmentInjector = ChatSubcomponentFactoryProvider(this)

  val feedTabFragmentInjector = Provider { FeedTabFragmentSubcomponentFactory(this) }

  val homeTabFragmentInjector = Provider { HomeTabFragmentSubcomponentFactory(this) }

  val moreTabFragmentInjector = Provider { MoreTabFragmentSubcomponentFactory(this) }

  val notificationsTabFragmentInjector = Provider { NotificationsTabSubcomponentFactory(this) }

  val searchFragmentInjector = Provider { SearchFragmentSubcomponentFactory(this) }

  val postPublishProgressFragmentInjector = Provider { PostPublishProgressSubcomponentFactory(this) }

  val postBlockedFragmentInjector = Provider { PostBlockedSubcomponentFactory(this) }

  val postBodyFragmentInjector = Provider { PostBodySubcomponentFactory(this) }

  val postInfoFragmentInjector = PostInfoFactoryProvider(this)

  val postFeedbackFragmentInjector = PostFeedbackFactoryProvider(this)

  val postTargetingFragmentInjector = PostTargetingFactoryProvider(this)

  val postPublishDetailsFragmentInjector = PostPublishDetailsFactoryProvider(this)

  val snapAddCommentFragmentInjector = PostSubcomponentFactoryProvider(this)

  val snapPickAlbumFragmentInjector = PostServiceFactoryProvider(this)

  val addContentBottomSheetDialogFragmentInjector = PostProgressFactoryProvider(this)

  val alertDialogFragmentInjector = PostPublishFactoryProvider(this)

  /**
   * Every consumer below casts this value to Context, so it must keep yielding the application
   * object; a different type would fail there with ClassCastException.
   */
  val appContext = cache(ProviderFactory(lifecycleOwner, ProviderFactory.of(application)))

  /**
   * SingleCheck memoizes without locking, so two threads racing on the first get() may each run
   * the factory, though callers normally see one AppPrefsImpl afterwards.
   */
  val appPrefsProvider = scope(AppPrefsImpl_Factory.create(appContext))

  /**
   * Id 5 builds a UserIdStorage from the context; memoizing it means pushNotificationHandler,
   * prefsProvider's IsAuthorized and authLogic all share one storage.
   */
  val networkStatus = cache(ServiceProvider(appContext, 5))

  private val apiPrefsProvider = cache(ApiPrefsImpl_Factory.create(appContext))

  @JvmField
  val userPrefs = SwitchingProvider(lifecycleOwner, apiPrefsProvider, 1)

  /**
   * provideUpdatePrefs reads this same provider and casts its value back to UpdatePrefsImpl.
   */
  val updatePrefs = scope(UpdatePrefsImpl_Factory.create(appContext))

  /**
   * Built over updatePrefs, the UpdatePrefsImpl source, not over apiPrefsProvider.
   */
  @JvmField
  val apiPrefs = SwitchingProvider(lifecycleOwner, updatePrefs, 5)

  /**
   * Id 7 builds the ORMLite DatabaseProvider (drive2.db), which chat logic and ClearAuth use.
   */
  private val userIdProvider = cache(ServiceProvider(appContext, 7))

  /**
   * Wraps the DatabaseProvider source above; chatLogic receives it as its third argument.
   */
  val remotePrefsSource = SwitchingProvider(lifecycleOwner, userIdProvider, 3)

  /**
   * Not memoized here, so what repeated get() calls return depends on PushSwitchingProvider;
   * drive2Api, updateLogic and tabManagerPresenter all take it.
   */
  val pushNotificationHandler = PushSwitchingProvider(networkStatus, userPrefs, apiPrefs, remotePrefsSource, 1)

  /**
   * Shared by the drive2 and image retrofit chains, so both use the same base URL, while the
   * public chain uses webUrlProvider instead.
   */
  val baseUrlProvider: NetModule_ProvideBaseUrlStringFactory = NetModule_ProvideBaseUrlStringFactory.create(netModule)

  /**
   * Id 6 yields the UserAgentHolder (the else branch). This source feeds cookieInterceptor and also goes
   * directly to the public client.
   */
  @JvmField
  val cookieSource = cache(ServiceProvider(appContext, 6)) as Provider<UserAgentHolder>

  /**
   * Id 0 yields the AppCookieManager; drive2Logic also receives this provider.
   */
  val authorizationSource = cache(ServiceProvider(lifecycleOwner, appContext, 0))

  /**
   * Feeds the app client and the image client only; the public client gets cookieSource directly
   * and never sees this interceptor.
   */
  val cookieInterceptor = cache(NetModule_ProvideCookieInterceptorFactory.create(netModule, cookieSource, SwitchingProvider(authorizationSource)))

  /**
   * One memoized logging interceptor, shared by the app, public and image clients.
   */
  val httpLogger = cache(`NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory`.create(netModule))

  /**
   * Kotlin runs property initializers top to bottom, and notificationSource is declared further
   * down, so the history logger reads it through a lambda that looks it up only when invoked;
   * calling it before construction has finished would find that field still unset.
   */
  val appClient = cache(NetModule_ProvideAppClientFactory.create(netModule, cookieInterceptor, NetModule_ProvideHistoryLoggerFactory.create(netModule, Provider { (notificationSource.get() as DriveDatabase).apiRecordDao }), httpLogger))

  /**
   * The same converter factory is passed to all three retrofit instances.
   */
  val converterFactory: NetModule_ProvideConverterFactoryFactory = NetModule_ProvideConverterFactoryFactory.create(netModule)

  /**
   * Memoized, so authorizationApi and userApi are built from one shared instance.
   */
  val drive2Retrofit = cache(NetModule_ProvideDrive2RetrofitFactory.create(netModule, baseUrlProvider, appClient, converterFactory))

  val authorizationApi = cache(NetModule_ProvideAuthorizationApiServiceFactory.create(netModule, drive2Retrofit))

  val userApi = cache(NetModule_ProvideUserApiServiceFactory.create(netModule, drive2Retrofit))

  val webUrlProvider: NetModule_ProvideWebUrlStringFactory = NetModule_ProvideWebUrlStringFactory.create(netModule)

  /**
   * Nested chain: a public client (cookieSource plus httpLogger) feeds a web retrofit on
   * webUrlProvider, which feeds the public API service; each layer is memoized on its own.
   */
  val publicApi = cache(NetModule_ProvidePublicApiServiceFactory.create(netModule, cache(NetModule_ProvideWebRetrofitFactory.create(netModule, webUrlProvider, cache(NetModule_ProvidePublicClientFactory.create(netModule, cookieSource, httpLogger)), converterFactory))))

  /**
   * Drive2ApiImpl is memoized, but the outer module factory is not, so each get() passes the same
   * impl through the module's provider method again. The image chain here uses cookieInterceptor
   * and baseUrlProvider.
   */
  val drive2Api: NetModule_ProvideDrive2ApiFactory = NetModule_ProvideDrive2ApiFactory.create(netModule, cache(Drive2ApiImpl_Factory.create(appContext, pushNotificationHandler, authorizationApi, userApi, publicApi, cache(NetModule_ProvideImageApiServiceFactory.create(netModule, cache(NetModule_ProvideImageRetrofitFactory.create(netModule, baseUrlProvider, cache(NetModule_ProvideImageClientFactory.create(netModule, cookieInterceptor, httpLogger)), converterFactory)))))))

  /**
   * Id 3 builds the Room DriveDatabase; memoizing it keeps one database instance for chatLogic,
   * drive2Logic, loggingLogic and the app client's history logger.
   */
  val notificationSource = cache(ServiceProvider(lifecycleOwner, appContext, 3))

  val notificationPrefsProvider = SwitchingProvider(lifecycleOwner, scope(NotificationPrefsImpl_Factory.create(appContext)), 2)

  @JvmField
  val chatLogic = cache(ChatLogicImpl_Factory.create(appContext, drive2Api, remotePrefsSource, notificationSource, notificationPrefsProvider))

  /**
   * The JobHolder is built once, here at construction; inject() maps ChatWorker to this provider.
   */
  val chatLogicProvider = ProviderFactory.of(JobHolder(0, ChatDependencies(13, LogicModule_ProvideChatLogicFactory.create(logicModule, chatLogic))))

  /**
   * Not memoized: each get() builds a new IsAuthorized over the shared UserIdStorage from
   * networkStatus.
   */
  @JvmField
  val prefsProvider = ServiceProvider(networkStatus, 4)

  val updateLogic = cache(UpdateLogicImpl_Factory.create(drive2Api, userPrefs, apiPrefs, prefsProvider, pushNotificationHandler))

  @JvmField
  val updateLogicModule: LogicModule_ProvideUpdateLogicFactory = LogicModule_ProvideUpdateLogicFactory.create(logicModule, updateLogic)

  /**
   * Takes updateLogicModule, so the first authLogic.get() also builds updateLogic if it has not
   * been built yet.
   */
  val authLogic = cache(AuthLogicImpl_Factory.create(appContext, prefsProvider, updateLogicModule, networkStatus, drive2Api, userPrefs))

  val authLogicModule: LogicModule_ProvideAuthLogicFactory = LogicModule_ProvideAuthLogicFactory.create(logicModule, authLogic)

  /**
   * inject() maps PushTokenWorker to this provider.
   */
  val jobProvider = ProviderFactory.of(JobHolder(2, PushTokenDependencies(authLogicModule, 8, scope(PushFactories.messageFactory))))

  /**
   * The analytics manager and the native analytics service it takes are each memoized;
   * loggingLogic reads this raw source rather than analyticsSource2.
   */
  private val analyticsSource = cache(IntegrationModule_ProvideAnalyticsManagerFactory.create(integrationModule, appContext, cache(IntegrationModule_ProvideNativeAnalyticsServiceFactory.create(integrationModule, appContext))))

  private val extraConstantProvider = ConstantProvider(lifecycleOwner, /* provider id = */ 1)

  val constantProvider = ConstantProvider(lifecycleOwner, /* provider id = */ 0)

  /**
   * analyticsService() casts this provider's value to AnalyticsTracker, so the switching provider
   * with id 0 must yield that type.
   */
  val analyticsService = scope(AnalyticsSwitchingProvider(analyticsSource, extraConstantProvider, constantProvider, 0))

  /**
   * drive2Logic, pushHandler and publishLogic read analytics through this wrapper.
   */
  val analyticsSource2 = SwitchingProvider(lifecycleOwner, analyticsService, 0)

  val remoteConfig = scope(RemotePrefs_Factory.create(appContext, cache(IntegrationModule_ProvideRemoteConfigFactory.create(integrationModule))))

  /**
   * Id 1 returns the AppPrefsImpl from appPrefsProvider as is, so every get() yields that
   * provider's memoized instance.
   */
  val logicSource = ServiceProvider(lifecycleOwner, appPrefsProvider, 1)

  val drive2Logic = cache(Drive2LogicImpl_Factory.create(drive2Api, analyticsSource2, authorizationSource, updateLogicModule, remoteConfig, notificationSource, logicSource))
  val loggingLogic = cache(LoggingLogicImpl_Factory.create(drive2Api, notificationSource, analyticsSource))

  val drive2LogicModule: LogicModule_ProvideDrive2LogicFactory = LogicModule_ProvideDrive2LogicFactory.create(logicModule, drive2Logic)

  /**
   * inject() maps UnreadWorker to this provider.
   */
  val jobLauncher = ProviderFactory.of(JobHolder(1, UnreadDependencies(drive2LogicModule, notificationPrefsProvider)))

  /**
   * inject() calls get() on this, so the crash reporting service is created when the App is
   * injected, not on first use.
   */
  @JvmField
  val crashReportingService = cache(IntegrationModule_ProvideCrashReportingServiceFactory.create(integrationModule))

  /**
   * Memoized with id 0, unlike pushNotificationHandler, which uses id 1 and is not memoized; it is
   * also exposed as pushNotificationBuilderProvider.
   */
  val pushHandler = cache(PushSwitchingProvider(appContext, analyticsSource2, drive2LogicModule, notificationPrefsProvider, 0))

  val prefsSource = cache(PrefsImpl_Factory.create(appContext))

  /**
   * The prefs source reaches publishLogic only through a SwitchingProvider with id 4.
   */
  val publishLogic = scope(PublishLogicImpl_Factory.create(appContext, drive2Api, SwitchingProvider(lifecycleOwner, prefsSource, 4), analyticsSource2))

  /**
   * One memoized instance, also published under chatHelperProvider and eventBus, so all three
   * names share it.
   */
  @JvmField
  val permissionSource = cache(PermissionSource(lifecycleOwner))

  @JvmField
  val startupPresenter = scope(StartupPresenterImpl_Factory.create(drive2LogicModule, authLogicModule))

  @JvmField
  val publishLogicModule: LogicModule_ProvidePublishLogicFactory = LogicModule_ProvidePublishLogicFactory.create(logicModule, publishLogic)

  @JvmField
  val authSource = cache(ProviderFactory(2, authLogicModule))

  /**
   * A plain object built at construction, not a provider wrapper; it is distinct from the
   * TabPresenterSource created inside tabManagerPresenter.
   */
  @JvmField
  val tabPresenterSource: TabPresenterSource = TabPresenterSource(appContext, logicSource)

  /**
   * Memoized; besides the shared logic factories it takes a SingleCheck permission use case, its
   * own TabPresenterSource with factoryId 0, and an AnalyticsSwitchingProvider with id 1 over
   * drive2Api, userPrefs and pushNotificationHandler.
   */
  val tabManagerPresenter = cache(SessionViewModelProvider(authLogicModule, drive2LogicModule, updateLogicModule, scope(PostNotificationsPermissionUseCase_Factory.create(logicSource, prefsProvider)), TabPresenterSource(logicSource, prefsProvider, /* factoryId = */ 0), pushNotificationHandler, AnalyticsSwitchingProvider(drive2Api, userPrefs, pushNotificationHandler, /* id = */ 1)))

  val platformTools = cache(IntegrationModule_ProvidePlatformToolsFactory.create(integrationModule, PlatformToolsConfig.first, PlatformToolsConfig.second))

  /**
   * Each tab presenter is memoized and takes authLogicModule and drive2LogicModule; the feed, home
   * and notifications presenters also take updateLogicModule, while the chats and more presenters
   * do not.
   */
  val chatsTabPresenter = cache(ChatsTabPresenterImpl_Factory.create(authLogicModule, drive2LogicModule))

  @JvmField
  val feedTabPresenter = cache(FeedTabPresenterImpl_Factory.create(authLogicModule, drive2LogicModule, updateLogicModule))

  @JvmField
  val homeTabPresenter = cache(HomeTabPresenterImpl_Factory.create(authLogicModule, drive2LogicModule, updateLogicModule))

  @JvmField
  val moreTabPresenter = cache(MoreTabPresenterImpl_Factory.create(authLogicModule, drive2LogicModule))

  val notificationsTabPresenter = cache(NotificationsTabPresenterImpl_Factory.create(authLogicModule, drive2LogicModule, updateLogicModule))

  /** The providers the subcomponents read under these names. */
  @JvmField
  val chatHelperProvider = permissionSource

  /**
   * Same provider object as chatHelperProvider and permissionSource.
   */
  @JvmField
  val eventBus = permissionSource

  @JvmField
  val chatsTabPresenterImplProvider = chatsTabPresenter

  @JvmField
  val notificationsTabPresenterImplProvider = notificationsTabPresenter

  @JvmField
  val publishLogicImplProvider = publishLogic

  @JvmField
  val pushNotificationBuilderProvider = pushHandler

  @JvmField
  val tabManagerPresenterProvider = tabManagerPresenter

  @JvmField
  val remotePrefsProvider = remoteConfig

  @JvmField
  val platformToolsProvider = platformTools

  /**
   * Sets four App fields; the dispatcher, worker factory and UI mode controller are new objects on
   * each call, while crashReportingService is the memoized one.
   */
  override fun inject(instance: Any) {
    // Throws ClassCastException for anything but App, even though the interface accepts Any.
    val app = instance as App
    app.injector = createInjectorMap()
    // Reads the memoized context and the SingleCheck AppPrefsImpl, so the controller shares the
    // preferences used elsewhere in the graph.
    app.appUiMode = UiModeController(appContext.get() as Context, appPrefs())
    // Worker classes map to providers whose JobHolder was built at construction; Guava's
    // ImmutableMap.of throws on duplicate keys, so each worker class may appear only once.
    app.settings = DaggerWorkerFactory(ImmutableMap.of(ChatWorker::class.java, chatLogicProvider, PushTokenWorker::class.java, jobProvider, UnreadWorker::class.java, jobLauncher))
    app.crashReportingService = crashReportingService.get()
  }

  /**
   * Returns the instance memoized by appPrefsProvider.
   */
  fun appPrefs(): AppPrefsImpl = appPrefsProvider.get()

  /**
   * Passes the memoized AuthLogicImpl through the module's provider method on every call; it
   * shares its name with the authLogic property without clashing, since one is a function and the
   * other a property.
   */
  fun authLogic(): AuthLogic = LogicModule_ProvideAuthLogicFactory.provideAuthLogic(logicModule, authLogic.get())

  fun analyticsService(): AnalyticsTracker = analyticsService.get() as AnalyticsTracker

  fun updateLogic(): UpdateLogic = LogicModule_ProvideUpdateLogicFactory.provideUpdateLogic(logicModule, updateLogic.get())

  /**
   * The cast assumes the memoized value is a LoggingLogicImpl, which holds because its provider
   * comes from LoggingLogicImpl_Factory.
   */
  fun loggingLogic(): LoggingLogic = logicModule.provideLoggingLogic(loggingLogic.get() as LoggingLogicImpl)

  /**
   * Builds a new map and dispatcher on each call; the dispatcher resolves an instance's class to
   * its factory provider and fails at injection if a provider does not yield an
   * AndroidInjector.Factory.
   */
  fun createInjectorMap(): DispatchingAndroidInjector<Any> {
    // 39 matches the number of put calls below; Guava treats the expected size only as a hint, so
    // a mismatch changes allocation, not behavior.
    var initialCapacity = 39
    val builder = ImmutableMap.builderWithExpectedSize<Class<*>, Provider<*>>(initialCapacity)
    // build() throws IllegalArgumentException if a class is put twice, so each key must stay
    // unique when entries are added.
    builder.put(ReplyBroadcastReceiver::class.java, replyBroadcastReceiverInjector)
    builder.put(PushMessagingService::class.java, pushMessagingServiceInjector)
    builder.put(PublishForegroundService::class.java, publishForegroundServiceInjector)
    builder.put(StartupActivity::class.java, startupActivityInjector)
    builder.put(GalleryActivity::class.java, galleryActivityInjector)
    builder.put(ChatActivity::class.java, chatActivityInjector)
    builder.put(CreatePostActivity::class.java, createPostActivityInjector)
    builder.put(CreateSnapActivity::class.java, createSnapActivityInjector)
    builder.put(CustomUrlActivity::class.java, customUrlActivityInjector)
    builder.put(ReceptionActivity::class.java, receptionActivityInjector)
    builder.put(SearchActivity::class.java, searchActivityInjector)
    builder.put(ThemeSettingsActivity::class.java, themeSettingsActivityInjector)
    builder.put(ImageSelectorActivity::class.java, imageSelectorActivityInjector)
    builder.put(ImageSelectorFragment::class.java, imageSelectorFragmentInjector)
    builder.put(FoldersFragment::class.java, foldersFragmentInjector)
    builder.put(ImagesFragment::class.java, imagesFragmentInjector)
    builder.put(TabManagerActivity::class.java, tabManagerActivityInjector)
    builder.put(WebPageFragment::class.java, webPageFragmentInjector)
    builder.put(FeedChildFragment::class.java, feedChildFragmentInjector)
    builder.put(HomeChildFragment::class.java, homeChildFragmentInjector)
    builder.put(MoreChildFragment::class.java, moreChildFragmentInjector)
    builder.put(NotificationChildFragment::class.java, notificationChildFragmentInjector)
    builder.put(ChatsTabFragment::class.java, chatsTabFragmentInjector)
    builder.put(FeedTabFragment::class.java, feedTabFragmentInjector)
    builder.put(HomeTabFragment::class.java, homeTabFragmentInjector)
    builder.put(MoreTabFragment::class.java, moreTabFragmentInjector)
    builder.put(NotificationsTabFragment::class.java, notificationsTabFragmentInjector)
    builder.put(SearchFragment::class.java, searchFragmentInjector)
    builder.put(PostPublishProgressFragment::class.java, postPublishProgressFragmentInjector)
    builder.put(PostBlockedFragment::class.java, postBlockedFragmentInjector)
    builder.put(PostBodyFragment::class.java, postBodyFragmentInjector)
    builder.put(PostInfoFragment::class.java, postInfoFragmentInjector)
    builder.put(PostFeedbackFragment::class.java, postFeedbackFragmentInjector)
    builder.put(PostTargetingFragment::class.java, postTargetingFragmentInjector)
    builder.put(PostPublishDetailsFragment::class.java, postPublishDetailsFragmentInjector)
    builder.put(SnapAddCommentFragment::class.java, snapAddCommentFragmentInjector)
    builder.put(SnapPickAlbumFragment::class.java, snapPickAlbumFragmentInjector)
    builder.put(AddContentBottomSheetDialogFragment::class.java, addContentBottomSheetDialogFragmentInjector)
    builder.put(AlertDialogFragment::class.java, alertDialogFragmentInjector)
    // The second map passed to the injector is always empty here.
    @Suppress("UNCHECKED_CAST")
    return DispatchingAndroidInjector_Factory.newInstance(builder.build() as Map<Class<*>, Provider<AndroidInjector.Factory<*>>>, ImmutableMap.of())
  }

  companion object {
    /**
     * Called before a subcomponent reads updateLogic(), prepareBindings() or the tab manager's
     * providers. The component builds every provider in its constructor, so nothing is left to
     * prepare.
     */
    @JvmStatic
    fun prepareUpdateLogic(component: AppComponent) {}

    @JvmStatic
    fun prepareBindings(component: AppComponent) {}

    @JvmStatic
    fun prepareTabManagerInjection(component: AppComponent) {}

    /**
     * Creates a new CustomUrlPresenterImpl on each call; only its auth and drive2 logic
     * dependencies are the shared memoized instances.
     */
    @JvmStatic
    fun createCustomUrlPresenter(component: AppComponent): CustomUrlPresenter {
      return PresenterModule_ProvideCustomUrlPresenterFactory.provideCustomUrlPresenter(component.presenterModule, CustomUrlPresenterImpl(component.authLogic(), LogicModule_ProvideDrive2LogicFactory.provideDrive2Logic(component.logicModule, component.drive2Logic.get())))
    }

    /**
     * Returns the same instance updatePrefs memoizes, so callers share the state that apiPrefs
     * wraps.
     */
    @JvmStatic
    internal fun provideUpdatePrefs(component: AppComponent): UpdatePrefsImpl {
      return component.updatePrefs.get() as UpdatePrefsImpl
    }
  }
}
