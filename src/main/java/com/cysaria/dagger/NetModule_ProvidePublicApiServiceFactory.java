/*
 * Supplies the PublicService by giving the Retrofit from endpointProvider to
 * NetModule.providePublicApiService, and throws if that returns null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.retrofit.PublicService;

import retrofit2.Retrofit;

public final class NetModule_ProvidePublicApiServiceFactory implements Provider {
  private final NetModule module;

  private final Provider endpointProvider;

  public NetModule_ProvidePublicApiServiceFactory(NetModule module,
      Provider endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static NetModule_ProvidePublicApiServiceFactory create(NetModule module,
      Provider endpointProvider) {
    return new NetModule_ProvidePublicApiServiceFactory(module, endpointProvider);
  }

  /**
   * The Retrofit used is whichever one endpointProvider was wired with in create, regardless of
   * the parameter's name.
   */
  public static PublicService providePublicApiService(NetModule instance, Retrofit drive2Retrofit) {
    PublicService service = instance.providePublicApiService(drive2Retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public PublicService get() {
    // A non-Retrofit value from endpointProvider fails the cast before the module is reached.
    return providePublicApiService(module,(Retrofit) endpointProvider.get());
  }
}
