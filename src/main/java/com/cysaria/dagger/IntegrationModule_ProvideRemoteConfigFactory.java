/*
 * Supplies the RemoteConfigManager returned by IntegrationModule.provideRemoteConfig, which takes
 * no arguments. get() delegates to the static provideRemoteConfig so the null check lives in one
 * place. No instance is kept, so each get() asks the module again.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import com.cysaria.android.integration.RemoteConfigManager;

public final class IntegrationModule_ProvideRemoteConfigFactory implements Provider {
  private final IntegrationModule module;

  public IntegrationModule_ProvideRemoteConfigFactory(IntegrationModule module) {
    this.module = module;
  }

  public static IntegrationModule_ProvideRemoteConfigFactory create(IntegrationModule module) {
    return new IntegrationModule_ProvideRemoteConfigFactory(module);
  }

  public static RemoteConfigManager provideRemoteConfig(IntegrationModule instance) {
    RemoteConfigManager remoteConfig = instance.provideRemoteConfig();
    Preconditions.checkNotNullFromProvides(remoteConfig);
    return remoteConfig;
  }

  @Override
  public RemoteConfigManager get() {
    return provideRemoteConfig(module);
  }
}
