/*
 * Defines a checked exception with no fields or message, so callers can tell it apart only by its
 * type.
 */
package com.cysaria.android;

public final class PublishTimeoutException extends Exception {
}
