/*
 * Builds SearchLogicImpl objects for Dagger from two raw Providers; each get() reads both, casts
 * them to AppPrefs and UpdateLogic, and passes them to newInstance, which calls the
 * SearchLogicImpl constructor.
 */
package com.cysaria.domain.logic.impl;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.prefs.AppPrefs;

public final class SearchLogicImpl_Factory implements Factory {
  private final Provider appPrefsProvider;

  private final Provider updateLogicProvider;

  public SearchLogicImpl_Factory(Provider appPrefsProvider,
      Provider updateLogicProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.updateLogicProvider = updateLogicProvider;
  }

  public static SearchLogicImpl_Factory create(Provider appPrefsProvider,
      Provider updateLogicProvider) {
    return new SearchLogicImpl_Factory(appPrefsProvider, updateLogicProvider);
  }

  public static SearchLogicImpl newInstance(AppPrefs appPrefs, UpdateLogic updateLogic) {
    return new SearchLogicImpl(appPrefs, updateLogic);
  }

  @Override
  public SearchLogicImpl get() {
    // appPrefsProvider is read before updateLogicProvider, each once per call, and a new
    // SearchLogicImpl results every time.
    return newInstance((AppPrefs)appPrefsProvider.get(), (UpdateLogic)updateLogicProvider.get());
  }
}
