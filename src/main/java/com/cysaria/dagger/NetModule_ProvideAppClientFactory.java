package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.CookieInterceptor;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Supplies the app OkHttpClient from NetModule.provideAppClient, built from a cookie interceptor
 * and an HTTP logging interceptor.
 */
public final class NetModule_ProvideAppClientFactory implements Provider {
  private final NetModule module;

  private final Provider cookieInterceptorProvider;

  private final Provider loggingInterceptorProvider;

  public NetModule_ProvideAppClientFactory(NetModule module,
      Provider cookieInterceptorProvider,
      Provider loggingInterceptorProvider) {
    this.module = module;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetModule_ProvideAppClientFactory create(NetModule module,
      Provider cookieInterceptorProvider,
      Provider loggingInterceptorProvider) {
    return new NetModule_ProvideAppClientFactory(module, cookieInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Static so the client can be built from interceptors already at hand, without going through the
   * providers.
   */
  public static OkHttpClient provideAppClient(NetModule instance, CookieInterceptor cookieInterceptor, HttpLoggingInterceptor loggingInte) {
    OkHttpClient client = instance.provideAppClient(cookieInterceptor, loggingInte);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // Both providers are asked on every call, the cookie one first. A wrong type from either fails
    // its cast before the module is called.
    return provideAppClient(module,(CookieInterceptor) cookieInterceptorProvider.get(),(HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
