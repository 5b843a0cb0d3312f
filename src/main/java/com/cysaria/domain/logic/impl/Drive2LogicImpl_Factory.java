package com.cysaria.domain.logic.impl;

import analytics.AnalyticsTracker;
import di.DependencyFactory;
import web.AppCookieManager;
import work.WorkerProvider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.prefs.AppPrefs;
import com.cysaria.domain.prefs.impl.RemotePrefs;
import com.cysaria.v3.database.room.DriveDatabase;

/**
 * Builds Drive2LogicImpl from seven providers, the most of any factory in this package.
 */
public final class Drive2LogicImpl_Factory implements DependencyFactory {
  private final WorkerProvider apiProvider;

  private final WorkerProvider analyticsProvider;

  private final WorkerProvider cookieManagerProvider;

  private final WorkerProvider updateLogicProvider;

  private final WorkerProvider remotePrefsProvider;

  private final WorkerProvider databaseProvider;

  private final WorkerProvider appPrefsProvider;

  public Drive2LogicImpl_Factory(WorkerProvider apiProvider, WorkerProvider analyticsProvider,
      WorkerProvider cookieManagerProvider, WorkerProvider updateLogicProvider,
      WorkerProvider remotePrefsProvider, WorkerProvider databaseProvider,
      WorkerProvider appPrefsProvider) {
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.updateLogicProvider = updateLogicProvider;
    this.remotePrefsProvider = remotePrefsProvider;
    this.databaseProvider = databaseProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  /**
   * Seven untyped providers in constructor order. Reordering any two still compiles, so callers
   * must keep this order: api, analytics, cookie manager, update logic, remote prefs, database,
   * app prefs.
   */
  public static Drive2LogicImpl_Factory create(WorkerProvider apiProvider,
      WorkerProvider analyticsProvider, WorkerProvider cookieManagerProvider,
      WorkerProvider updateLogicProvider, WorkerProvider remotePrefsProvider,
      WorkerProvider databaseProvider, WorkerProvider appPrefsProvider) {
    return new Drive2LogicImpl_Factory(apiProvider, analyticsProvider, cookieManagerProvider, updateLogicProvider, remotePrefsProvider, databaseProvider, appPrefsProvider);
  }

  public static Drive2LogicImpl newInstance(Drive2Api api, AnalyticsTracker analytics,
      AppCookieManager cookieManager, UpdateLogic updateLogic, RemotePrefs remotePrefs,
      DriveDatabase database, AppPrefs appPrefs) {
    return new Drive2LogicImpl(api, analytics, cookieManager, updateLogic, remotePrefs, database, appPrefs);
  }

  @Override
  public Drive2LogicImpl get() {
    // New instance per call. RemotePrefs is cast to the concrete class, so its provider must
    // return that class or a subclass.
    return newInstance((Drive2Api)apiProvider.get(), (AnalyticsTracker)analyticsProvider.get(), (AppCookieManager)cookieManagerProvider.get(), (UpdateLogic)updateLogicProvider.get(), (RemotePrefs)remotePrefsProvider.get(), (DriveDatabase)databaseProvider.get(), (AppPrefs)appPrefsProvider.get());
  }
}
