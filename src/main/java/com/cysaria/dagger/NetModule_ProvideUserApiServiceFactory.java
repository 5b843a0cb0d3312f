/*
 * Supplies the UserService by giving the Retrofit from endpointProvider to
 * NetModule.provideUserApiService, and throws if that returns null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.retrofit.UserService;

import retrofit2.Retrofit;

public final class NetModule_ProvideUserApiServiceFactory implements Provider {
  private final NetModule module;

  /**
   * Yields the Retrofit the service is built on. It is asked on each get(), not at construction.
   */
  private final Provider endpointProvider;

  public NetModule_ProvideUserApiServiceFactory(NetModule module,
      Provider endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static NetModule_ProvideUserApiServiceFactory create(NetModule module,
      Provider endpointProvider) {
    return new NetModule_ProvideUserApiServiceFactory(module, endpointProvider);
  }

  public static UserService provideUserApiService(NetModule instance, Retrofit drive2Retrofit) {
    UserService service = instance.provideUserApiService(drive2Retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public UserService get() {
    // The cast fails with a ClassCastException if the provider yields anything but a Retrofit.
    return provideUserApiService(module,(Retrofit) endpointProvider.get());
  }
}
