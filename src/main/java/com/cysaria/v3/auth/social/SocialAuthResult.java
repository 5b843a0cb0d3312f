package com.cysaria.v3.auth.social;

/**
 * Has no members; the subclass type alone tells success from failure.
 */
public abstract class SocialAuthResult {
}
