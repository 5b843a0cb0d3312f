/*
 * Supplies the ImageService by giving the Retrofit from endpointProvider to
 * NetModule.provideImageApiService, and throws if that returns null.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.retrofit.ImageService;

import retrofit2.Retrofit;

public final class NetModule_ProvideImageApiServiceFactory implements Provider {
  private final NetModule module;

  private final Provider endpointProvider;

  public NetModule_ProvideImageApiServiceFactory(NetModule module,
      Provider endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static NetModule_ProvideImageApiServiceFactory create(NetModule module,
      Provider endpointProvider) {
    return new NetModule_ProvideImageApiServiceFactory(module, endpointProvider);
  }

  /**
   * The parameter is named drive2Retrofit, but whatever Retrofit the caller passes is used. The
   * choice is made where create is called.
   */
  public static ImageService provideImageApiService(NetModule instance, Retrofit drive2Retrofit) {
    ImageService service = instance.provideImageApiService(drive2Retrofit);
    Preconditions.checkNotNullFromProvides(service);
    return service;
  }

  @Override
  public ImageService get() {
    // Each get() fetches a Retrofit and calls the module anew.
    return provideImageApiService(module,(Retrofit) endpointProvider.get());
  }
}
