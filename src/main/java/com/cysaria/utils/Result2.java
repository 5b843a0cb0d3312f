package com.cysaria.utils;

/**
 * Immutable outcome holder. A masked field is stored as null, so null can mean either dropped or
 * absent.
 */
public abstract class Result2 {

  public final boolean success;
  public final Object value;
  public final Throwable error;

  // bit 2 of the mask drops the value, bit 4 drops the error
  public Result2(boolean success, Object value, Throwable error, int mask) {
    Object maskedValue = (mask & 2) != 0 ? null : value;
    Throwable maskedError = (mask & 4) != 0 ? null : error;
    this.success = success;
    this.value = maskedValue;
    this.error = maskedError;
  }
}
