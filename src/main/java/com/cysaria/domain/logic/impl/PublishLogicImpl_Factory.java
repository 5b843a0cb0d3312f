package com.cysaria.domain.logic.impl;

import android.content.Context;

import analytics.AnalyticsTracker;
import di.DependencyFactory;
import work.WorkerProvider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.prefs.Prefs;

/**
 * Builds PublishLogicImpl. It needs an Android Context, so the context provider must be able to
 * supply one whenever get() runs.
 */
public final class PublishLogicImpl_Factory implements DependencyFactory {
  private final WorkerProvider contextProvider;

  private final WorkerProvider apiProvider;

  private final WorkerProvider prefsProvider;

  private final WorkerProvider analyticsProvider;

  public PublishLogicImpl_Factory(WorkerProvider contextProvider, WorkerProvider apiProvider,
      WorkerProvider prefsProvider, WorkerProvider analyticsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static PublishLogicImpl_Factory create(WorkerProvider contextProvider,
      WorkerProvider apiProvider, WorkerProvider prefsProvider, WorkerProvider analyticsProvider) {
    return new PublishLogicImpl_Factory(contextProvider, apiProvider, prefsProvider, analyticsProvider);
  }

  public static PublishLogicImpl newInstance(Context context, Drive2Api api, Prefs prefs,
      AnalyticsTracker analytics) {
    return new PublishLogicImpl(context, api, prefs, analytics);
  }

  @Override
  public PublishLogicImpl get() {
    // New instance per call. Providers resolve as context, api, prefs, analytics, and a mismatched
    // type fails at the cast.
    return newInstance((Context)contextProvider.get(), (Drive2Api)apiProvider.get(), (Prefs)prefsProvider.get(), (AnalyticsTracker)analyticsProvider.get());
  }
}
