/*
 * Concrete Result2 that hands all four arguments straight to the masking base constructor.
 */
package com.cysaria.utils;

public final class DefaultResult extends Result2 {

  public DefaultResult(boolean success, Object value, Throwable error, int mask) {
    super(success, value, error, mask);
  }
}
