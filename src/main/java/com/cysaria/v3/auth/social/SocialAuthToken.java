package com.cysaria.v3.auth.social;

/**
 * Success variant of SocialAuthResult; token is stored as given.
 */
public final class SocialAuthToken extends SocialAuthResult {

  public final String token;

  public SocialAuthToken(String token) {
    this.token = token;
  }

}
