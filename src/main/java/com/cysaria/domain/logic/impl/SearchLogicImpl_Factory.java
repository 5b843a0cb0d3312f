package com.cysaria.domain.logic.impl;

import di.DependencyFactory;
import work.WorkerProvider;
import com.cysaria.domain.logic.UpdateLogic;
import com.cysaria.domain.prefs.AppPrefs;

/**
 * Smallest factory here: SearchLogicImpl needs only app prefs and an UpdateLogic.
 */
public final class SearchLogicImpl_Factory implements DependencyFactory {
  private final WorkerProvider appPrefsProvider;

  private final WorkerProvider updateLogicProvider;

  public SearchLogicImpl_Factory(WorkerProvider appPrefsProvider,
      WorkerProvider updateLogicProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.updateLogicProvider = updateLogicProvider;
  }

  public static SearchLogicImpl_Factory create(WorkerProvider appPrefsProvider,
      WorkerProvider updateLogicProvider) {
    return new SearchLogicImpl_Factory(appPrefsProvider, updateLogicProvider);
  }

  public static SearchLogicImpl newInstance(AppPrefs appPrefs, UpdateLogic updateLogic) {
    return new SearchLogicImpl(appPrefs, updateLogic);
  }

  @Override
  public SearchLogicImpl get() {
    // A fresh SearchLogicImpl each call. Whether its UpdateLogic is shared depends on the
    // provider.
    return newInstance((AppPrefs)appPrefsProvider.get(), (UpdateLogic)updateLogicProvider.get());
  }
}
