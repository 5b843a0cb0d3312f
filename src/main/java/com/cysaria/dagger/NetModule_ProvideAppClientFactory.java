package com.cysaria.dagger;

import app.di.Provider;

import provider.WorkerProvider;

import checks.Preconditions;

import com.cysaria.domain.api.CookieInterceptor;

import okhttp3.OkHttpClient;

import logging.HttpLoggingInterceptor;

/**
 * Supplies the app OkHttpClient from NetModule.provideAppClient, built from a cookie interceptor
 * and an HTTP logging interceptor.
 */
public final class NetModule_ProvideAppClientFactory implements Provider {
  private final NetModule module;

  private final WorkerProvider cookieInterceptorProvider;

  private final WorkerProvider loggingInterceptorProvider;

  public NetModule_ProvideAppClientFactory(NetModule module,
      WorkerProvider cookieInterceptorProvider,
      WorkerProvider loggingInterceptorProvider) {
    this.module = module;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetModule_ProvideAppClientFactory create(NetModule module,
      WorkerProvider cookieInterceptorProvider,
      WorkerProvider loggingInterceptorProvider) {
    return new NetModule_ProvideAppClientFactory(module, cookieInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Static so the client can be built from interceptors already at hand, without going through the
   * providers.
   */
  public static OkHttpClient provideAppClient(NetModule instance, CookieInterceptor cookieInterceptor, HttpLoggingInterceptor loggingInte) {
    OkHttpClient client = instance.provideAppClient(cookieInterceptor, loggingInte);
    Preconditions.checkReturnNotNull(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call, the cookie one first. A wrong type from either fails
    // its cast before the module is called.
    return provideAppClient(module,(CookieInterceptor) cookieInterceptorProvider.get(),(HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
