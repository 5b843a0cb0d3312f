/*
 * Returns one of two constants picked by kind, after confirming the source is not null.
 */
package com.cysaria;

import androidx.lifecycle.L_2;
import javax.inject.Provider;

public final class ConstantProvider implements Provider {
  public final int kind;

  public final L_2 source;

  public ConstantProvider(L_2 source, int kind) {
    this.kind = kind;
    this.source = source;
  }

  @Override
  public final Object get() {
    // Only kind 0 yields Boolean.TRUE; every other kind, for example 1 or -3, falls to default and
    // yields the fixed string.
    switch (kind) {
      case 0:
        // null check of the module
        source.getClass();
        return Boolean.TRUE;

      default:
        source.getClass();
        return "https://www.autoclub.example/";
    }
  }
}
