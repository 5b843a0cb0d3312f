/*
 * Provider that builds a fresh PostNotificationsPermissionUseCase on every get, reading AppPrefs
 * and IsAuthorized from two wrapped providers. create and the constructor only store those
 * providers, so dependencies are resolved only when get runs, and each get asks both providers
 * again.
 */
package com.cysaria.domain.logic;

import javax.inject.Provider;


import com.cysaria.domain.prefs.AppPrefs;
import com.cysaria.v3.auth.domain.IsAuthorized;

public final class PostNotificationsPermissionUseCase_Factory implements Provider {
  private final Provider appPrefsProvider;

  private final Provider isAuthorizedProvider;

  public PostNotificationsPermissionUseCase_Factory(Provider appPrefsProvider,
      Provider isAuthorizedProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.isAuthorizedProvider = isAuthorizedProvider;
  }

  public static PostNotificationsPermissionUseCase_Factory create(Provider appPrefsProvider,
      Provider isAuthorizedProvider) {
    return new PostNotificationsPermissionUseCase_Factory(appPrefsProvider, isAuthorizedProvider);
  }

  public static PostNotificationsPermissionUseCase newInstance(AppPrefs appPrefs,
      IsAuthorized isAuthorized) {
    return new PostNotificationsPermissionUseCase(appPrefs, isAuthorized);
  }

  @Override
  public PostNotificationsPermissionUseCase get() {
    // Argument order matters: AppPrefs goes first and IsAuthorized second, matching the use case
    // constructor.
    return newInstance((AppPrefs) appPrefsProvider.get(), (IsAuthorized) isAuthorizedProvider.get());
  }
}
