package com.cysaria.utils.ext;

import android.database.ContentObserver;

import kotlinx.coroutines.channels.ProducerScope;

public final class ContentChangeObserver extends ContentObserver {

  public final ProducerScope channel;

  public ContentChangeObserver(ProducerScope channel) {
    // A null handler makes onChange run on the thread that dispatches the change.
    super(null);
    this.channel = channel;
  }

  @Override
  public final void onChange(boolean selfChange) {
    Long j = System.currentTimeMillis();
    // offer never suspends; a timestamp the channel cannot take is dropped. (trySend returns an
    // inline class, which Java cannot call.)
    channel.offer(j);
  }
}
