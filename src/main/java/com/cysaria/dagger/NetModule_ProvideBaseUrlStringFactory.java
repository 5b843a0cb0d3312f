/*
 * Supplies the base URL string by delegating to NetModule.provideBaseUrlString, which takes no
 * inputs.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetModule_ProvideBaseUrlStringFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvideBaseUrlStringFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideBaseUrlStringFactory create(NetModule module) {
    return new NetModule_ProvideBaseUrlStringFactory(module);
  }

  public static String provideBaseUrlString(NetModule instance) {
    String url = instance.provideBaseUrlString();
    // A null URL from the module raises a NullPointerException here instead of being returned to
    // the caller.
    Preconditions.checkNotNullFromProvides(url);
    return url;
  }

  @Override
  public String get() {
    return provideBaseUrlString(module);
  }
}
