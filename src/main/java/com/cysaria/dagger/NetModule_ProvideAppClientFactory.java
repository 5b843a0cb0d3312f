/*
 * Builds the app's OkHttpClient from three inputs, each fetched from its own provider: a
 * CookieInterceptor, a DriveHttpLogInterceptor.HistoryLogger and an HttpLoggingInterceptor. get()
 * gathers them and hands them to the static provideAppClient, which calls
 * NetModule.provideAppClient and refuses a null client. The static method can also be called
 * directly with ready objects, which skips the providers.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.CookieInterceptor;
import com.cysaria.domain.api.DriveHttpLogInterceptor;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideAppClientFactory implements Provider {
  private final NetModule module;

  /**
   * The providers are untyped and their results are cast in get(), so a wrongly wired provider
   * only shows up when a client is first requested.
   */
  private final Provider cookieInterceptorProvider;

  private final Provider historyLoggerProvider;

  private final Provider loggingInterceptorProvider;

  public NetModule_ProvideAppClientFactory(NetModule module,
      Provider cookieInterceptorProvider,
      Provider historyLoggerProvider,
      Provider loggingInterceptorProvider) {
    this.module = module;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.historyLoggerProvider = historyLoggerProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetModule_ProvideAppClientFactory create(NetModule module,
      Provider cookieInterceptorProvider,
      Provider historyLoggerProvider,
      Provider loggingInterceptorProvider) {
    return new NetModule_ProvideAppClientFactory(module, cookieInterceptorProvider, historyLoggerProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient provideAppClient(NetModule instance, CookieInterceptor cookieInterceptor, DriveHttpLogInterceptor.HistoryLogger historyLogger, HttpLoggingInterceptor loggingInte) {
    OkHttpClient client = instance.provideAppClient(cookieInterceptor, historyLogger, loggingInte);
    // Dagger's checkNotNullFromProvides throws a NullPointerException if the module returned null,
    // so callers never receive a null client.
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // All providers are asked on every call, the cookie one first. A wrong type from any fails
    // its cast before the module is called.
    return provideAppClient(module,(CookieInterceptor) cookieInterceptorProvider.get(),(DriveHttpLogInterceptor.HistoryLogger) historyLoggerProvider.get(),(HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
