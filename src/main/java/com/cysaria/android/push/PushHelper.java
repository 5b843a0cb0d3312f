/*
 * Declares a final class with no fields or methods, so its instances carry no state.
 */
package com.cysaria.android.push;

public final class PushHelper {
}
