/*
 * Produces PublishLogicImpl objects for Dagger: four raw Providers are stored at construction, and
 * get() takes one value from each, casts it to Context, Drive2Api, Prefs and AnalyticsTracker in
 * that order, and passes them to newInstance, which calls the PublishLogicImpl constructor.
 */
package com.cysaria.domain.logic.impl;

import android.content.Context;

import analytics.AnalyticsTracker;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.prefs.Prefs;

/**
 * Raw Factory, so the PublishLogicImpl return type of get() is visible only when this class is
 * referenced directly.
 */
public final class PublishLogicImpl_Factory implements Factory {
  private final Provider contextProvider;

  private final Provider apiProvider;

  private final Provider prefsProvider;

  private final Provider analyticsProvider;

  public PublishLogicImpl_Factory(Provider contextProvider, Provider apiProvider,
      Provider prefsProvider, Provider analyticsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PublishLogicImpl_Factory create(Provider contextProvider,
      Provider apiProvider, Provider prefsProvider, Provider analyticsProvider) {
    return new PublishLogicImpl_Factory(contextProvider, apiProvider, prefsProvider, analyticsProvider);
  }

  /**
   * Callers already holding all four values can build an instance here without provider calls or
   * casts; each call returns a new object.
   */
  public static PublishLogicImpl newInstance(Context context, Drive2Api api, Prefs prefs,
      AnalyticsTracker analytics) {
    return new PublishLogicImpl(context, api, prefs, analytics);
  }

  @Override
  public PublishLogicImpl get() {
    return newInstance((Context)contextProvider.get(), (Drive2Api)apiProvider.get(), (Prefs)prefsProvider.get(), (AnalyticsTracker)analyticsProvider.get());
  }
}
