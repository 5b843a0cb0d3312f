/*
 * Exposes Drive2ApiImpl as the Drive2Api interface by handing an instance from implProvider to
 * NetModule.provideDrive2Api, and rejects a null return.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.Drive2ApiImpl;
import com.cysaria.domain.api.retrofit.Drive2Api;

public final class NetModule_ProvideDrive2ApiFactory implements Provider {
  private final NetModule module;

  private final Provider implProvider;

  public NetModule_ProvideDrive2ApiFactory(NetModule module,
      Provider implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  public static NetModule_ProvideDrive2ApiFactory create(NetModule module,
      Provider implProvider) {
    return new NetModule_ProvideDrive2ApiFactory(module, implProvider);
  }

  public static Drive2Api provideDrive2Api(NetModule instance, Drive2ApiImpl impl) {
    Drive2Api api = instance.provideDrive2Api(impl);
    Preconditions.checkNotNullFromProvides(api);
    return api;
  }

  @Override
  public Drive2Api get() {
    // The cast requires implProvider to yield a Drive2ApiImpl. Nothing is cached, so each get()
    // asks implProvider and the module afresh.
    return provideDrive2Api(module,(Drive2ApiImpl) implProvider.get());
  }
}
