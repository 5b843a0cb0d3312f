/*
 * Supplies the HttpLoggingInterceptor from NetModule's
 * provideHttpLoggingInterceptor$app_prodBusinessGoogleRelease method, which takes no inputs, and
 * rejects a null result.
 */
package com.cysaria.dagger;

import javax.inject.Provider;

import dagger.internal.Preconditions;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory implements Provider {
  private final NetModule module;

  public NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory(
      NetModule module) {
    this.module = module;
  }

  public static NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory create(
      NetModule module) {
    return new NetModule_ProvideHttpLoggingInterceptor$app_prodBusinessGoogleReleaseFactory(module);
  }

  /**
   * The $app_prodBusinessGoogleRelease suffix is part of the module method's name, so renaming
   * that method means renaming the call here too.
   */
  public static HttpLoggingInterceptor provideHttpLoggingInterceptor$app_prodBusinessGoogleRelease(
      NetModule instance) {
    HttpLoggingInterceptor interceptor = instance.provideHttpLoggingInterceptor$app_prodBusinessGoogleRelease();
    Preconditions.checkNotNullFromProvides(interceptor);
    return interceptor;
  }

  @Override
  public HttpLoggingInterceptor get() {
    // No interceptor is kept, and each get() calls the module method again.
    return provideHttpLoggingInterceptor$app_prodBusinessGoogleRelease(module);
  }
}
