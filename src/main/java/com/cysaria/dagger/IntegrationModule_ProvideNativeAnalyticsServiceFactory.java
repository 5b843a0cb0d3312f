/*
 * Builds a FirebaseAnalyticsWrapper by taking a Context from contextProvider and passing it to
 * IntegrationModule.provideNativeAnalyticsService. The static method owns the module call and the
 * null check, while get() only supplies the Context, asking the provider anew each time.
 */
package com.cysaria.dagger;

import android.content.Context;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import analytics.FirebaseAnalyticsWrapper;

public final class IntegrationModule_ProvideNativeAnalyticsServiceFactory implements Provider {
  private final IntegrationModule module;

  private final Provider contextProvider;

  public IntegrationModule_ProvideNativeAnalyticsServiceFactory(IntegrationModule module, Provider contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static IntegrationModule_ProvideNativeAnalyticsServiceFactory create(IntegrationModule module, Provider contextProvider) {
    return new IntegrationModule_ProvideNativeAnalyticsServiceFactory(module, contextProvider);
  }

  public static FirebaseAnalyticsWrapper provideNativeAnalyticsService(IntegrationModule instance, Context context) {
    FirebaseAnalyticsWrapper service = instance.provideNativeAnalyticsService(context);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public FirebaseAnalyticsWrapper get() {
    // contextProvider is a raw Provider, so this cast is the only type check; an object of another
    // class fails with ClassCastException before the module runs.
    return provideNativeAnalyticsService(module, (Context) contextProvider.get());
  }
}
