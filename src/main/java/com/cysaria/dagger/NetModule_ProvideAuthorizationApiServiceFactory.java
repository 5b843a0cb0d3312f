/*
 * Supplies the AuthorizationService by giving the Retrofit from endpointProvider to
 * NetModule.provideAuthorizationApiService, and throws if that returns null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.retrofit.AuthorizationService;

import retrofit2.Retrofit;

public final class NetModule_ProvideAuthorizationApiServiceFactory implements Provider {
  private final NetModule module;

  /**
   * Provider of the Retrofit instance the service is built from. Which Retrofit it yields is
   * decided by the wiring that passes it to create.
   */
  private final Provider endpointProvider;

  public NetModule_ProvideAuthorizationApiServiceFactory(NetModule module,
      Provider endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static NetModule_ProvideAuthorizationApiServiceFactory create(NetModule module,
      Provider endpointProvider) {
    return new NetModule_ProvideAuthorizationApiServiceFactory(module, endpointProvider);
  }

  public static AuthorizationService provideAuthorizationApiService(NetModule instance, Retrofit drive2Retrofit) {
    AuthorizationService service = instance.provideAuthorizationApiService(drive2Retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public AuthorizationService get() {
    // Each get() fetches a Retrofit and calls the module again, and nothing is cached in this
    // class.
    return provideAuthorizationApiService(module,(Retrofit) endpointProvider.get());
  }
}
