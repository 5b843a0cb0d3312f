/*
 * Supplies an OkHttpClient that NetModule.provideImageClient builds from a CookieInterceptor and
 * an HttpLoggingInterceptor, each from its own provider. Unlike provideAppClient in the same
 * module, this path takes no HistoryLogger. get() resolves both inputs and hands them to the
 * static provideImageClient, which rejects a null client.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.CookieInterceptor;

import okhttp3.OkHttpClient;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideImageClientFactory implements Provider {
  private final NetModule module;

  private final Provider cookieInterceptorProvider;

  private final Provider loggingInterceptorProvider;

  public NetModule_ProvideImageClientFactory(NetModule module,
      Provider cookieInterceptorProvider,
      Provider loggingInterceptorProvider) {
    this.module = module;
    this.cookieInterceptorProvider = cookieInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetModule_ProvideImageClientFactory create(NetModule module,
      Provider cookieInterceptorProvider,
      Provider loggingInterceptorProvider) {
    return new NetModule_ProvideImageClientFactory(module, cookieInterceptorProvider, loggingInterceptorProvider);
  }

  /**
   * Can be called directly with ready objects to bypass the providers.
   */
  public static OkHttpClient provideImageClient(NetModule instance, CookieInterceptor cookieInterceptor, HttpLoggingInterceptor loggingInte) {
    OkHttpClient client = instance.provideImageClient(cookieInterceptor, loggingInte);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // The cookie interceptor is fetched first. A provider yielding the wrong type fails its cast
    // before the module is called, so no client is built.
    return provideImageClient(module,(CookieInterceptor) cookieInterceptorProvider.get(),(HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
