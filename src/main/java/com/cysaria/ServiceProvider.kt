/*
 * Builds one of several app services from a single wrapped provider, selected by an integer id.
 * get() never memoizes: ids other than 1 construct a new object on every call, so callers wrap it
 * in DoubleCheck when one shared instance is needed. The wrapped value must be an AppPrefsImpl for
 * id 1, a UserIdStorage for id 4 and a Context for every other id, or the cast throws
 * ClassCastException.
 */
package com.cysaria

import account.DriveAccountAuthenticator
import android.content.Context
import androidx.room.Room
import dagger.internal.Factory
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.user.domain.UserIdStorage
import javax.inject.Provider
import migrations.DatabaseMigrations
import com.cysaria.UserAgentHolder
import cookies.AppCookieManager
import app.db.DatabaseProvider

class ServiceProvider(
  val factoryDependency: Provider<*>,
  val providerId: Int,
) : Factory<Any> {

  /**
   * The lifecycle owner argument is dropped; only the dependency and id are kept.
   */
  constructor(
    lifecycleOwner: androidx.lifecycle.L_2,
    factoryDependency: Provider<*>,
    providerId: Int,
  ) : this(factoryDependency, providerId)

  // Builds the dependency selected by providerId from the wrapped provider's value.
  override fun get(): Any = when (providerId) {
    0 -> AppCookieManager(factoryDependency.get() as Context)
    1 -> factoryDependency.get() as AppPrefsImpl
    2 -> DriveAccountAuthenticator(factoryDependency.get() as Context)
    // fallbackToDestructiveMigration makes Room drop and recreate the database when no registered
    // migration covers a version step, so data is lost instead of the open failing.
    3 -> Room.databaseBuilder(factoryDependency.get() as Context, DriveDatabase::class.java, "drive2Db")
      .addMigrations(DatabaseMigrations.first, DatabaseMigrations.second)
      .fallbackToDestructiveMigration()
      .build()
    4 -> IsAuthorized(factoryDependency.get() as UserIdStorage)
    5 -> UserIdStorage(factoryDependency.get() as Context)
    7 -> DatabaseProvider(factoryDependency.get() as Context)
    else -> UserAgentHolder(factoryDependency.get() as Context)
  }
}
