/*
 * Supplies a Retrofit instance that NetModule.provideWebRetrofit builds from a base URL string, an
 * OkHttpClient and a Converter.Factory, each from its own provider. get() fetches the three in
 * that order and hands them to the static provideWebRetrofit, which refuses a null result.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.Converter;

public final class NetModule_ProvideWebRetrofitFactory implements Provider {
  private final NetModule module;

  /**
   * Must yield a String. The static method calls it baseUrlString, and which URL arrives here
   * depends only on the provider given to create.
   */
  private final Provider baseUrlProvider;

  private final Provider clientProvider;

  private final Provider converterFactoryProvider;

  public NetModule_ProvideWebRetrofitFactory(NetModule module,
      Provider baseUrlProvider, Provider clientProvider,
      Provider converterFactoryProvider) {
    this.module = module;
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
    this.converterFactoryProvider = converterFactoryProvider;
  }

  public static NetModule_ProvideWebRetrofitFactory create(NetModule module,
      Provider baseUrlProvider, Provider clientProvider,
      Provider converterFactoryProvider) {
    return new NetModule_ProvideWebRetrofitFactory(module, baseUrlProvider, clientProvider, converterFactoryProvider);
  }

  public static Retrofit provideWebRetrofit(NetModule instance, String baseUrlString, OkHttpClient appClient, Converter.Factory converterFactory) {
    Retrofit retrofit = instance.provideWebRetrofit(baseUrlString, appClient, converterFactory);
    // Dagger's check throws a NullPointerException if the module returned null.
    Preconditions.checkNotNullFromProvides(retrofit);
    return retrofit;
  }

  @Override
  public Retrofit get() {
    return provideWebRetrofit(module,(String) baseUrlProvider.get(),(OkHttpClient) clientProvider.get(),(Converter.Factory) converterFactoryProvider.get());
  }
}
