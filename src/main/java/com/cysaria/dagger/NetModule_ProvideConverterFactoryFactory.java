/*
 * Supplies the Retrofit Converter.Factory returned by NetModule.provideConverterFactory, with no
 * inputs of its own.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import retrofit2.Converter;

import dagger.internal.Preconditions;

public final class NetModule_ProvideConverterFactoryFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvideConverterFactoryFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideConverterFactoryFactory create(NetModule module) {
    return new NetModule_ProvideConverterFactoryFactory(module);
  }

  public static Converter.Factory provideConverterFactory(NetModule instance) {
    Converter.Factory factory = instance.provideConverterFactory();
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  @Override
  public Converter.Factory get() {
    // Each get() asks the module again. Whether the same factory object comes back is up to
    // NetModule, not this class.
    return provideConverterFactory(module);
  }
}
