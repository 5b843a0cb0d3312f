/*
 * Supplies ChatLogicImpl instances to Dagger: five raw Providers are kept from construction, and
 * get() draws one value from each, casts it and forwards them to newInstance, which calls the
 * ChatLogicImpl constructor. Each get() call makes a fresh object.
 */
package com.cysaria.domain.logic.impl;

import android.content.Context;

import app.db.DatabaseSource;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.cysaria.domain.api.retrofit.Drive2Api;
import com.cysaria.domain.prefs.NotificationPrefs;
import com.cysaria.v3.database.room.DriveDatabase;

public final class ChatLogicImpl_Factory implements Factory<ChatLogicImpl> {
  private final Provider contextProvider;

  private final Provider apiProvider;

  /**
   * Two separate database sources are injected: this one must yield a DatabaseSource and
   * roomDatabaseProvider a DriveDatabase; get() casts each to its own type, so swapping the two
   * providers fails with ClassCastException on the first get().
   */
  private final Provider ormDatabaseProvider;

  private final Provider roomDatabaseProvider;

  private final Provider notificationPrefsProvider;

  public ChatLogicImpl_Factory(Provider contextProvider, Provider apiProvider,
      Provider ormDatabaseProvider, Provider roomDatabaseProvider,
      Provider notificationPrefsProvider) {
    this.contextProvider = contextProvider;
    this.apiProvider = apiProvider;
    this.ormDatabaseProvider = ormDatabaseProvider;
    this.roomDatabaseProvider = roomDatabaseProvider;
    this.notificationPrefsProvider = notificationPrefsProvider;
  }

  public static ChatLogicImpl_Factory create(Provider contextProvider,
      Provider apiProvider, Provider ormDatabaseProvider,
      Provider roomDatabaseProvider, Provider notificationPrefsProvider) {
    return new ChatLogicImpl_Factory(contextProvider, apiProvider, ormDatabaseProvider, roomDatabaseProvider, notificationPrefsProvider);
  }

  /**
   * Callers that already hold all five dependencies can build an instance here without any
   * provider calls or casts.
   */
  public static ChatLogicImpl newInstance(Context context, Drive2Api api, DatabaseSource ormDatabase,
      DriveDatabase roomDatabase, NotificationPrefs notificationPrefs) {
    return new ChatLogicImpl(context, api, ormDatabase, roomDatabase, notificationPrefs);
  }

  @Override
  public ChatLogicImpl get() {
    // The providers are asked in parameter order, context first, each exactly once per call.
    return newInstance((Context)contextProvider.get(), (Drive2Api)apiProvider.get(), (DatabaseSource)ormDatabaseProvider.get(), (DriveDatabase)roomDatabaseProvider.get(), (NotificationPrefs)notificationPrefsProvider.get());
  }
}
