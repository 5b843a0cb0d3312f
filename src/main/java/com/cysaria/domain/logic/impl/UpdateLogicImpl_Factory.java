/*
 * Builds UpdateLogicImpl objects for Dagger: five raw Providers are saved at construction, and
 * get() takes one value from each, casts it to the matching constructor parameter type and passes
 * all five to newInstance, which runs the UpdateLogicImpl constructor. A new instance is made on
 * every get().
 */
package com.cysaria.domain.logic.impl;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.prefs.ApiPrefs;
import com.cysaria.domain.prefs.UpdatePrefs;
import com.cysaria.v3.auth.domain.ClearAuth;
import com.cysaria.v3.auth.domain.IsAuthorized;

public final class UpdateLogicImpl_Factory implements Factory<UpdateLogicImpl> {
  private final Provider apiProvider;

  private final Provider apiPrefsProvider;

  private final Provider updatePrefsProvider;

  /**
   * isAuthorizedProvider and clearAuthProvider supply two different auth types, IsAuthorized and
   * ClearAuth; get() casts each to its own type, so mixing them up fails only at run time with
   * ClassCastException.
   */
  private final Provider isAuthorizedProvider;

  private final Provider clearAuthProvider;

  public UpdateLogicImpl_Factory(Provider apiProvider, Provider apiPrefsProvider,
      Provider updatePrefsProvider, Provider isAuthorizedProvider,
      Provider clearAuthProvider) {
    this.apiProvider = apiProvider;
    this.apiPrefsProvider = apiPrefsProvider;
    this.updatePrefsProvider = updatePrefsProvider;
    this.isAuthorizedProvider = isAuthorizedProvider;
    this.clearAuthProvider = clearAuthProvider;
  }

  public static UpdateLogicImpl_Factory create(Provider apiProvider,
      Provider apiPrefsProvider, Provider updatePrefsProvider,
      Provider isAuthorizedProvider, Provider clearAuthProvider) {
    return new UpdateLogicImpl_Factory(apiProvider, apiPrefsProvider, updatePrefsProvider, isAuthorizedProvider, clearAuthProvider);
  }

  /**
   * Callers already holding the five values can build an instance here without any provider calls
   * or casts.
   */
  public static UpdateLogicImpl newInstance(Drive2Api api, ApiPrefs apiPrefs,
      UpdatePrefs updatePrefs, IsAuthorized isAuthorized, ClearAuth clearAuth) {
    return new UpdateLogicImpl(api, apiPrefs, updatePrefs, isAuthorized, clearAuth);
  }

  @Override
  public UpdateLogicImpl get() {
    return newInstance((Drive2Api)apiProvider.get(), (ApiPrefs)apiPrefsProvider.get(), (UpdatePrefs)updatePrefsProvider.get(), (IsAuthorized)isAuthorizedProvider.get(), (ClearAuth)clearAuthProvider.get());
  }
}
