package com.cysaria.domain.logic.impl;

import di.DependencyFactory;
import work.WorkerProvider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.prefs.ApiPrefs;
import com.cysaria.domain.prefs.UpdatePrefs;
import com.cysaria.v3.auth.domain.ClearAuth;
import com.cysaria.v3.auth.domain.IsAuthorized;

/**
 * Builds UpdateLogicImpl, which takes no UpdateLogic itself, while the Auth, Drive2 and Search
 * factories each take one.
 */
public final class UpdateLogicImpl_Factory implements DependencyFactory {
  private final WorkerProvider apiProvider;

  private final WorkerProvider apiPrefsProvider;

  private final WorkerProvider updatePrefsProvider;

  private final WorkerProvider isAuthorizedProvider;

  private final WorkerProvider clearAuthProvider;

  public UpdateLogicImpl_Factory(WorkerProvider apiProvider, WorkerProvider apiPrefsProvider,
      WorkerProvider updatePrefsProvider, WorkerProvider isAuthorizedProvider,
      WorkerProvider clearAuthProvider) {
    this.apiProvider = apiProvider;
    this.apiPrefsProvider = apiPrefsProvider;
    this.updatePrefsProvider = updatePrefsProvider;
    this.isAuthorizedProvider = isAuthorizedProvider;
    this.clearAuthProvider = clearAuthProvider;
  }

  public static UpdateLogicImpl_Factory create(WorkerProvider apiProvider,
      WorkerProvider apiPrefsProvider, WorkerProvider updatePrefsProvider,
      WorkerProvider isAuthorizedProvider, WorkerProvider clearAuthProvider) {
    return new UpdateLogicImpl_Factory(apiProvider, apiPrefsProvider, updatePrefsProvider, isAuthorizedProvider, clearAuthProvider);
  }

  public static UpdateLogicImpl newInstance(Drive2Api api, ApiPrefs apiPrefs,
      UpdatePrefs updatePrefs, IsAuthorized isAuthorized, ClearAuth clearAuth) {
    return new UpdateLogicImpl(api, apiPrefs, updatePrefs, isAuthorized, clearAuth);
  }

  @Override
  public UpdateLogicImpl get() {
    // Each call builds a new UpdateLogicImpl. Providers resolve in parameter order, ending with
    // clearAuth.
    return newInstance((Drive2Api)apiProvider.get(), (ApiPrefs)apiPrefsProvider.get(), (UpdatePrefs)updatePrefsProvider.get(), (IsAuthorized)isAuthorizedProvider.get(), (ClearAuth)clearAuthProvider.get());
  }
}
