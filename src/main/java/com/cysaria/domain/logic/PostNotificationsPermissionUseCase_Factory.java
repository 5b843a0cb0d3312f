package com.cysaria.domain.logic;

import app.di.Provider;

import inject.WorkerProvider;

import com.cysaria.domain.prefs.AppPrefs;
import com.cysaria.v3.auth.domain.IsAuthorized;

public final class PostNotificationsPermissionUseCase_Factory implements Provider {
  private final WorkerProvider appPrefsProvider;

  private final WorkerProvider isAuthorizedProvider;

  public PostNotificationsPermissionUseCase_Factory(WorkerProvider appPrefsProvider,
      WorkerProvider isAuthorizedProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.isAuthorizedProvider = isAuthorizedProvider;
  }

  public static PostNotificationsPermissionUseCase_Factory create(WorkerProvider appPrefsProvider,
      WorkerProvider isAuthorizedProvider) {
    return new PostNotificationsPermissionUseCase_Factory(appPrefsProvider, isAuthorizedProvider);
  }

  /**
   * Static path for callers that already hold both dependencies; it bypasses the providers.
   */
  public static PostNotificationsPermissionUseCase newInstance(AppPrefs appPrefs,
      IsAuthorized isAuthorized) {
    return new PostNotificationsPermissionUseCase(appPrefs, isAuthorized);
  }

  /**
   * Creates a fresh instance per call and fetches both dependencies anew each time.
   */
  @Override
  public PostNotificationsPermissionUseCase get() {
    // Both casts are unchecked at compile time, so a wrongly bound provider throws
    // ClassCastException here. The argument order must match the constructor.
    return newInstance((AppPrefs) appPrefsProvider.get(), (IsAuthorized) isAuthorizedProvider.get());
  }
}
