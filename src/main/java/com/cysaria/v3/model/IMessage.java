/*
 * Read-only view of a chat message: ids, display text, time, and image URLs and size.
 */
package com.cysaria.v3.model;

import org.joda.time.DateTime;

public interface IMessage {

    String getClientId();
    CharSequence getDisplayText();
    long getId();
    String getHighResImageUrl();
    int getImageHeight();
    int getImageWidth();
    String getImageUrl();
    DateTime getTime();
}
