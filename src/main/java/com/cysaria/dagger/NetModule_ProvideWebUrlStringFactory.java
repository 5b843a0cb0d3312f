/*
 * Supplies the web URL string returned by NetModule.provideWebUrlString, which takes no inputs.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

public final class NetModule_ProvideWebUrlStringFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvideWebUrlStringFactory(NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideWebUrlStringFactory create(NetModule module) {
    return new NetModule_ProvideWebUrlStringFactory(module);
  }

  public static String provideWebUrlString(NetModule instance) {
    String url = instance.provideWebUrlString();
    Preconditions.checkNotNullFromProvides(url);
    // A null URL is stopped here with a NullPointerException. Nothing is cached, so each get()
    // calls the module again.
    return url;
  }

  @Override
  public String get() {
    return provideWebUrlString(module);
  }
}
