/*
 * Yields a PlatformTools made by IntegrationModule.providePlatformTools from a PushAvailability
 * and an InAppReview, each pulled from its own provider on every get(). The static
 * providePlatformTools carries the module call and rejects a null result with
 * NullPointerException. Both providers are raw, so the casts in get() are where a wrongly typed
 * dependency shows up, as a ClassCastException.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import platform.InAppReview;
import platform.PlatformTools;
import platform.PushAvailability;

public final class IntegrationModule_ProvidePlatformToolsFactory implements Provider {
  private final IntegrationModule module;

  private final Provider pushAvailabilityProvider;

  private final Provider inAppReviewProvider;

  public IntegrationModule_ProvidePlatformToolsFactory(IntegrationModule module, Provider pushAvailabilityProvider,
      Provider inAppReviewProvider) {
    this.module = module;
    this.pushAvailabilityProvider = pushAvailabilityProvider;
    this.inAppReviewProvider = inAppReviewProvider;
  }

  public static IntegrationModule_ProvidePlatformToolsFactory create(IntegrationModule module,
      Provider pushAvailabilityProvider, Provider inAppReviewProvider) {
    return new IntegrationModule_ProvidePlatformToolsFactory(module, pushAvailabilityProvider, inAppReviewProvider);
  }

  public static PlatformTools providePlatformTools(IntegrationModule instance, PushAvailability pushAvailability,
      InAppReview inAppReview) {
    PlatformTools tools = instance.providePlatformTools(pushAvailability, inAppReview);
    Preconditions.checkNotNullFromProvides(tools);
    return tools;
  }

  @Override
  public PlatformTools get() {
    // Java evaluates arguments left to right, so pushAvailabilityProvider is asked before
    // inAppReviewProvider.
    return providePlatformTools(module, (PushAvailability) pushAvailabilityProvider.get(),
        (InAppReview) inAppReviewProvider.get());
  }
}
