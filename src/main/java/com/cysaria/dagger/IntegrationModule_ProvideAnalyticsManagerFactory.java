/*
 * Produces an EventTracker on each get() by asking contextProvider for a Context and
 * nativeAnalyticsServiceProvider for a FirebaseAnalyticsWrapper, then passing both to
 * IntegrationModule.provideAnalyticsManager. The static provideAnalyticsManager holds that call
 * and the null check, so get() and any caller with its own arguments go through the same path.
 * Nothing is cached here, so every get() reaches both providers and the module again.
 */
package com.cysaria.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import analytics.FirebaseAnalyticsWrapper;
import tracking.EventTracker;

public final class IntegrationModule_ProvideAnalyticsManagerFactory implements Provider {
  private final IntegrationModule module;

  private final Provider contextProvider;

  private final Provider nativeAnalyticsServiceProvider;

  public IntegrationModule_ProvideAnalyticsManagerFactory(IntegrationModule module, Provider contextProvider,
      Provider nativeAnalyticsServiceProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.nativeAnalyticsServiceProvider = nativeAnalyticsServiceProvider;
  }

  public static IntegrationModule_ProvideAnalyticsManagerFactory create(IntegrationModule module,
      Provider contextProvider, Provider nativeAnalyticsServiceProvider) {
    return new IntegrationModule_ProvideAnalyticsManagerFactory(module, contextProvider, nativeAnalyticsServiceProvider);
  }

  public static EventTracker provideAnalyticsManager(IntegrationModule instance, Context context,
      FirebaseAnalyticsWrapper nativeAnalyticsService) {
    EventTracker manager = instance.provideAnalyticsManager(context, nativeAnalyticsService);
    // A null return from the module throws NullPointerException here instead of reaching an
    // injection site.
    Preconditions.checkNotNullFromProvides(manager);
    return manager;
  }

  @Override
  public EventTracker get() {
    return provideAnalyticsManager(module, (Context) contextProvider.get(),
        (FirebaseAnalyticsWrapper) nativeAnalyticsServiceProvider.get());
  }
}
