/*
 * Supplies an OkHttpClient that NetModule.providePublicClient builds from a NetworkConfig and an
 * HttpLoggingInterceptor. It takes no CookieInterceptor, unlike the app and image client factories
 * in the same package. get() fetches both inputs and passes them to the static
 * providePublicClient, which throws if the client is null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import config.NetworkConfig;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvidePublicClientFactory implements Provider {
  private final NetModule module;

  private final Provider networkConfigProvider;

  private final Provider loggingInterceptorProvider;

  public NetModule_ProvidePublicClientFactory(NetModule module,
      Provider networkConfigProvider,
      Provider loggingInterceptorProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  public static NetModule_ProvidePublicClientFactory create(NetModule module,
      Provider networkConfigProvider,
      Provider loggingInterceptorProvider) {
    return new NetModule_ProvidePublicClientFactory(module, networkConfigProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient providePublicClient(NetModule instance, NetworkConfig networkConfig, HttpLoggingInterceptor loggingInte) {
    OkHttpClient client = instance.providePublicClient(networkConfig, loggingInte);
    Preconditions.checkNotNullFromProvides(client);
    return client;
  }

  @Override
  public OkHttpClient get() {
    // The network config is fetched before the logging interceptor. Each get() fetches its inputs
    // and calls the module anew.
    return providePublicClient(module,(NetworkConfig) networkConfigProvider.get(),(HttpLoggingInterceptor) loggingInterceptorProvider.get());
  }
}
