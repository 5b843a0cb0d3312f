package com.cysaria.v3.auth.social;

import com.yandex.authsdk.YandexAuthException;

/**
 * Failure variant of SocialAuthResult, holding the exception from the auth SDK.
 */
public final class SocialAuthError extends SocialAuthResult {

  public final YandexAuthException exception;

  public SocialAuthError(YandexAuthException exception) {
    this.exception = exception;
  }
}
