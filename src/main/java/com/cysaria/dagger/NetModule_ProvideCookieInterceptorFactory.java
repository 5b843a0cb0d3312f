/*
 * Supplies the CookieInterceptor that NetModule.provideCookieInterceptor builds from a
 * NetworkConfig and an AuthCookieHolder, each fetched from its own provider. get() resolves both
 * and delegates to the static provideCookieInterceptor, which rejects a null result.
 */
package com.cysaria.dagger;

import javax.inject.Provider;


import dagger.internal.Preconditions;

import com.cysaria.domain.api.CookieInterceptor;

import com.cysaria.v3.auth.domain.AuthCookieHolder;

import config.NetworkConfig;

public final class NetModule_ProvideCookieInterceptorFactory implements Provider {
  private final NetModule module;

  private final Provider networkConfigProvider;

  /**
   * Must yield an AuthCookieHolder, or the cast in get() throws a ClassCastException.
   */
  private final Provider apiCookiesUseCaseProvider;

  public NetModule_ProvideCookieInterceptorFactory(NetModule module,
      Provider networkConfigProvider,
      Provider apiCookiesUseCaseProvider) {
    this.module = module;
    this.networkConfigProvider = networkConfigProvider;
    this.apiCookiesUseCaseProvider = apiCookiesUseCaseProvider;
  }

  public static NetModule_ProvideCookieInterceptorFactory create(NetModule module,
      Provider networkConfigProvider,
      Provider apiCookiesUseCaseProvider) {
    return new NetModule_ProvideCookieInterceptorFactory(module, networkConfigProvider, apiCookiesUseCaseProvider);
  }

  public static CookieInterceptor provideCookieInterceptor(NetModule instance, NetworkConfig networkConfig, AuthCookieHolder apiCookiesUseCase) {
    CookieInterceptor interceptor = instance.provideCookieInterceptor(networkConfig, apiCookiesUseCase);
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  @Override
  public CookieInterceptor get() {
    // The network config is fetched before the cookie holder, so if both providers fail, the error
    // from networkConfigProvider is the one seen.
    return provideCookieInterceptor(module,(NetworkConfig) networkConfigProvider.get(),(AuthCookieHolder) apiCookiesUseCaseProvider.get());
  }
}
