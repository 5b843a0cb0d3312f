package com.cysaria.dagger;

import app.di.Provider;

import provider.WorkerProvider;

import checks.Preconditions;

import com.cysaria.domain.api.retrofit.ImageService;

import retrofit2.Retrofit;

/**
 * Supplies ImageService from whatever Retrofit endpointProvider yields.
 */
public final class NetModule_ProvideImageApiServiceFactory implements Provider {
  private final NetModule module;

  private final WorkerProvider endpointProvider;

  public NetModule_ProvideImageApiServiceFactory(NetModule module,
      WorkerProvider endpointProvider) {
    this.module = module;
    this.endpointProvider = endpointProvider;
  }

  public static NetModule_ProvideImageApiServiceFactory create(NetModule module,
      WorkerProvider endpointProvider) {
    return new NetModule_ProvideImageApiServiceFactory(module, endpointProvider);
  }

  /**
   * The parameter is named drive2Retrofit, but any Retrofit passed in is used as is. The result
   * goes through checkReturnNotNull.
   */
  public static ImageService provideImageApiService(NetModule instance, Retrofit drive2Retrofit) {
    ImageService service = instance.provideImageApiService(drive2Retrofit);
    Preconditions.checkReturnNotNull(service);
    return service;
  }

  @Override
  public ImageService get() {
    // endpointProvider is asked on each call, and no service is kept here.
    return provideImageApiService(module,(Retrofit) endpointProvider.get());
  }
}
