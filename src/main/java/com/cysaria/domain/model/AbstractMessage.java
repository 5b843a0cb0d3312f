package com.cysaria.domain.model;

import android.content.Context;
import android.net.Uri;

import org.joda.time.DateTime;

/**
 * A chat message as the server sends it.
 */
public interface AbstractMessage {

    String getClientId();

    int getHeight();

    Uri getImageUri(Context context);

    String getText();

    DateTime getTime();

    int getWidth();
}
