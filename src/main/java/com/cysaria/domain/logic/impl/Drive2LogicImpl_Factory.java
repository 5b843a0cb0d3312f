/*
 * Creates Drive2LogicImpl objects for Dagger from seven raw Providers held since construction;
 * get() pulls one value from each in constructor order, casts it to the matching parameter type
 * and hands all seven to newInstance, which invokes the Drive2LogicImpl constructor. No caching is
 * done, so every get() builds a new instance, and a provider of the wrong type is caught only by
 * its cast at run time.
 */
package com.cysaria.domain.logic.impl;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import cookies.AppCookieManager;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.prefs.AppPrefs;
import com.cysaria.domain.prefs.impl.RemotePrefs;
import com.cysaria.v3.database.room.DriveDatabase;

public final class Drive2LogicImpl_Factory implements Factory<Drive2LogicImpl> {
  private final Provider apiProvider;

  private final Provider analyticsProvider;

  private final Provider cookieManagerProvider;

  private final Provider updateLogicProvider;

  /**
   * remotePrefsProvider must supply a RemotePrefs and appPrefsProvider an AppPrefs; the two prefs
   * slots are distinct types and get() casts each separately.
   */
  private final Provider remotePrefsProvider;

  private final Provider databaseProvider;

  private final Provider appPrefsProvider;

  public Drive2LogicImpl_Factory(Provider apiProvider, Provider analyticsProvider,
      Provider cookieManagerProvider, Provider updateLogicProvider,
      Provider remotePrefsProvider, Provider databaseProvider,
      Provider appPrefsProvider) {
    this.apiProvider = apiProvider;
    this.analyticsProvider = analyticsProvider;
    this.cookieManagerProvider = cookieManagerProvider;
    this.updateLogicProvider = updateLogicProvider;
    this.remotePrefsProvider = remotePrefsProvider;
    this.databaseProvider = databaseProvider;
    this.appPrefsProvider = appPrefsProvider;
  }

  public static Drive2LogicImpl_Factory create(Provider apiProvider,
      Provider analyticsProvider, Provider cookieManagerProvider,
      Provider updateLogicProvider, Provider remotePrefsProvider,
      Provider databaseProvider, Provider appPrefsProvider) {
    return new Drive2LogicImpl_Factory(apiProvider, analyticsProvider, cookieManagerProvider, updateLogicProvider, remotePrefsProvider, databaseProvider, appPrefsProvider);
  }

  /**
   * This parameter order fixes the order get() uses, so a new dependency must go in the same
   * position in the constructor, create, newInstance and get.
   */
  public static Drive2LogicImpl newInstance(Drive2Api api, AnalyticsTracker analytics,
      AppCookieManager cookieManager, UpdateLogic updateLogic, RemotePrefs remotePrefs,
      DriveDatabase database, AppPrefs appPrefs) {
    return new Drive2LogicImpl(api, analytics, cookieManager, updateLogic, remotePrefs, database, appPrefs);
  }

  @Override
  public Drive2LogicImpl get() {
    return newInstance((Drive2Api)apiProvider.get(), (AnalyticsTracker)analyticsProvider.get(), (AppCookieManager)cookieManagerProvider.get(), (UpdateLogic)updateLogicProvider.get(), (RemotePrefs)remotePrefsProvider.get(), (DriveDatabase)databaseProvider.get(), (AppPrefs)appPrefsProvider.get());
  }
}
