/*
 * Supplies the public URL string returned by NetModule.providePublicUrlString, which takes no
 * inputs.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetModule_ProvidePublicUrlStringFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvidePublicUrlStringFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvidePublicUrlStringFactory create(NetModule module) {
    return new NetModule_ProvidePublicUrlStringFactory(module);
  }

  public static String providePublicUrlString(NetModule instance) {
    String url = instance.providePublicUrlString();
    // A null URL throws a NullPointerException here, so every get() either returns a non-null
    // String or fails.
    Preconditions.checkNotNullFromProvides(url);
    return url;
  }

  @Override
  public String get() {
    return providePublicUrlString(module);
  }
}
