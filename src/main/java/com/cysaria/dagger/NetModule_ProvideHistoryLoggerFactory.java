/*
 * Supplies the DriveHttpLogInterceptor.HistoryLogger that NetModule.provideHistoryLogger makes
 * from a LogDao taken from logDaoProvider.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.DriveHttpLogInterceptor;

import dao.LogDao;

public final class NetModule_ProvideHistoryLoggerFactory implements Provider {
  private final NetModule module;

  /**
   * Yields the LogDao passed to the module. It is asked once per get(), not when this factory is
   * built.
   */
  private final Provider logDaoProvider;

  public NetModule_ProvideHistoryLoggerFactory(NetModule module,
      Provider logDaoProvider) {
    this.module = module;
    this.logDaoProvider = logDaoProvider;
  }

  public static NetModule_ProvideHistoryLoggerFactory create(NetModule module,
      Provider logDaoProvider) {
    return new NetModule_ProvideHistoryLoggerFactory(module, logDaoProvider);
  }

  public static DriveHttpLogInterceptor.HistoryLogger provideHistoryLogger(NetModule instance, LogDao logDao) {
    DriveHttpLogInterceptor.HistoryLogger logger = instance.provideHistoryLogger(logDao);
    // A null logger fails here with a NullPointerException rather than later inside whatever uses
    // it.
    Preconditions.checkNotNullFromProvides(logger);
    return logger;
  }

  @Override
  public DriveHttpLogInterceptor.HistoryLogger get() {
    return provideHistoryLogger(module,(LogDao) logDaoProvider.get());
  }
}
