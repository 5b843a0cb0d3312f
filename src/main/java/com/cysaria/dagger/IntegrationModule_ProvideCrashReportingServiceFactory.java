/*
 * Supplies the CustomKeyLogger returned by IntegrationModule.provideCrashReportingService, and the
 * module is its only input. Because the class is declared Provider<CustomKeyLogger>, get() needs
 * no casts. Each call goes to the module again, and checkNotNullFromProvides turns a null result
 * into a NullPointerException.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import app.remoteconfig.CustomKeyLogger;

public final class IntegrationModule_ProvideCrashReportingServiceFactory implements Provider<CustomKeyLogger> {
  private final IntegrationModule module;

  public IntegrationModule_ProvideCrashReportingServiceFactory(IntegrationModule module) {
    this.module = module;
  }

  public static IntegrationModule_ProvideCrashReportingServiceFactory create(IntegrationModule module) {
    return new IntegrationModule_ProvideCrashReportingServiceFactory(module);
  }

  public static CustomKeyLogger provideCrashReportingService(IntegrationModule instance) {
    CustomKeyLogger service = instance.provideCrashReportingService();
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public CustomKeyLogger get() {
    return provideCrashReportingService(module);
  }
}
