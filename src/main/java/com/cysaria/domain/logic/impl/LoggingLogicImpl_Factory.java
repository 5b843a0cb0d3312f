/*
 * Creates LoggingLogicImpl objects for Dagger from three raw Providers: get() takes one value from
 * each, casts it and passes them to newInstance, which calls the LoggingLogicImpl constructor,
 * producing a new instance per call.
 */
package com.cysaria.domain.logic.impl;

import analytics.AnalyticsEventLogger;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.v3.database.room.DriveDatabase;

/**
 * Implements the raw Factory type, so through that interface get() returns Object; only code
 * holding this class directly sees the LoggingLogicImpl return type of the covariant override.
 */
public final class LoggingLogicImpl_Factory implements Factory {
  private final Provider apiProvider;

  private final Provider databaseProvider;

  private final Provider analyticsProvider;

  public LoggingLogicImpl_Factory(Provider apiProvider, Provider databaseProvider,
      Provider analyticsProvider) {
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static LoggingLogicImpl_Factory create(Provider apiProvider,
      Provider databaseProvider, Provider analyticsProvider) {
    return new LoggingLogicImpl_Factory(apiProvider, databaseProvider, analyticsProvider);
  }

  public static LoggingLogicImpl newInstance(Drive2Api api, DriveDatabase database,
      AnalyticsEventLogger analytics) {
    return new LoggingLogicImpl(api, database, analytics);
  }

  @Override
  public LoggingLogicImpl get() {
    return newInstance((Drive2Api)apiProvider.get(), (DriveDatabase)databaseProvider.get(), (AnalyticsEventLogger)analyticsProvider.get());
  }
}
