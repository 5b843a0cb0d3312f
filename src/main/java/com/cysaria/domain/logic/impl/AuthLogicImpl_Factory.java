/*
 * Builds AuthLogicImpl objects for Dagger: six raw Providers are stored at construction, and each
 * get() pulls one value from every provider, casts it to the matching constructor parameter type
 * and passes the six to newInstance, which calls the AuthLogicImpl constructor. Because the
 * providers are raw, only those casts check types, and only at run time. Nothing is cached here,
 * so each get() yields a new object.
 */
package com.cysaria.domain.logic.impl;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.prefs.ApiPrefs;
import com.cysaria.v3.auth.domain.IsAuthorized;
import com.cysaria.v3.user.domain.UserIdStorage;

public final class AuthLogicImpl_Factory implements Factory<AuthLogicImpl> {
  /**
   * Raw Provider fields, one per AuthLogicImpl dependency; they are set once in the constructor
   * and never reassigned, so a factory keeps the same providers for its whole life.
   */
  private final Provider contextProvider;

  private final Provider isAuthorizedProvider;

  private final Provider updateLogicProvider;

  private final Provider userIdStorageProvider;

  private final Provider apiProvider;

  private final Provider apiPrefsProvider;

  public AuthLogicImpl_Factory(Provider contextProvider,
      Provider isAuthorizedProvider, Provider updateLogicProvider,
      Provider userIdStorageProvider, Provider apiProvider,
      Provider apiPrefsProvider) {
    this.contextProvider = contextProvider;
    this.isAuthorizedProvider = isAuthorizedProvider;
    this.updateLogicProvider = updateLogicProvider;
    this.userIdStorageProvider = userIdStorageProvider;
    this.apiProvider = apiProvider;
    this.apiPrefsProvider = apiPrefsProvider;
  }

  /**
   * Argument order must match the constructor's. All six parameters share the Provider type,
   * so swapping two still compiles but fails with a ClassCastException in get().
   */
  public static AuthLogicImpl_Factory create(Provider contextProvider,
      Provider isAuthorizedProvider, Provider updateLogicProvider,
      Provider userIdStorageProvider, Provider apiProvider,
      Provider apiPrefsProvider) {
    return new AuthLogicImpl_Factory(contextProvider, isAuthorizedProvider, updateLogicProvider, userIdStorageProvider, apiProvider, apiPrefsProvider);
  }

  /**
   * Static path that skips the providers entirely: callers already holding the six values get a
   * new AuthLogicImpl with no provider calls or casts.
   */
  public static AuthLogicImpl newInstance(Context context, IsAuthorized isAuthorized,
      UpdateLogic updateLogic, UserIdStorage userIdStorage, Drive2Api api, ApiPrefs apiPrefs) {
    return new AuthLogicImpl(context, isAuthorized, updateLogic, userIdStorage, api, apiPrefs);
  }

  @Override
  public AuthLogicImpl get() {
    // Java evaluates the arguments left to right, so each provider's get() runs exactly once per
    // call, context first and apiPrefs last.
    return newInstance((Context)contextProvider.get(), (IsAuthorized)isAuthorizedProvider.get(), (UpdateLogic)updateLogicProvider.get(), (UserIdStorage)userIdStorageProvider.get(), (Drive2Api)apiProvider.get(), (ApiPrefs)apiPrefsProvider.get());
  }
}
