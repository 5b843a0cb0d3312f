package com.cysaria.v3.auth.social;

/**
 * Cancelled variant of SocialAuthResult: the user closed the sign-in screen without signing in.
 */
public final class SocialAuthCanceled extends SocialAuthResult {

  public static final SocialAuthCanceled INSTANCE = new SocialAuthCanceled();

  private SocialAuthCanceled() {
  }
}
