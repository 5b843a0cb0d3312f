/*
 * Room database implementation over the api_record and Partner tables. Room builds the open helper
 * and invalidation tracker through the overrides here, and onOpened then stores the open database
 * and starts tracking. The two DAO getters create their DAO lazily once and share it across
 * threads, and clearAllTables empties both tables in one transaction.
 */
package com.cysaria.v3.database.room;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.OpenDelegate;

import dao.ApiRecordDao;
import dao.DaoProvider;
import dao.LogDao;
import dao.PartnerDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DriveDatabase_Impl extends DriveDatabase {

  public volatile PartnerDao _partnerDao;
  public volatile ApiRecordDao _apiRecordDao;

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only the two named tables are watched for changes.
    HashMap _shadowTablesMap = new HashMap<>(0);
    HashMap _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "api_record", "Partner");
  }

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(
      DatabaseConfiguration config
  ) {
    RoomOpenHelper _openCallback = new RoomOpenHelper(config,
        new OpenDelegate(this),
        "829964123fe7bfa03bbf4d2573d886b7",
        "3d431cdf80694fefdef626b8c33379f5");
    Context context = config.context;
    String name = config.name;
    return config.sqliteOpenHelperFactory.create(new SupportSQLiteOpenHelper.Configuration(context, name, _openCallback, false, false));
  }

  /**
   * Called by the open delegate once the database is open.
   */
  public final void onOpened(SupportSQLiteDatabase db) {
    mDatabase = db;
    // The inherited field is set first, then invalidation tracking starts on the same open
    // database.
    internalInitInvalidationTracker(db);
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, before any table is touched.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // endTransaction in finally closes the transaction even if a DELETE throws; since
    // setTransactionSuccessful has not run then, both deletes are rolled back.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `api_record`");
      _db.execSQL("DELETE FROM `Partner`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public final List getAutoMigrations(Map autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public final Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  public final Map getRequiredTypeConverters() {
    HashMap _typeConvertersMap = new HashMap<>();
    // Each DAO is mapped to an empty list, declaring that neither needs a type converter.
    _typeConvertersMap.put(LogDao.class, Collections.emptyList());
    _typeConvertersMap.put(ApiRecordDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public final LogDao getApiRecordDao() {
    // Double-checked locking: the volatile read skips the lock once set, and the second check
    // inside the lock keeps two threads from each building a PartnerDao.
    if (_partnerDao != null) {
      return _partnerDao;
    } else {
      synchronized(this) {
        if(_partnerDao == null) {
          _partnerDao = new PartnerDao(this);
        }
        return _partnerDao;
      }
    }
  }

  @Override
  public final ApiRecordDao getPartnerDao() {
    if (_apiRecordDao != null) {
      return _apiRecordDao;
    } else {
      synchronized(this) {
        if(_apiRecordDao == null) {
          // All fields are set on a local first and published to the volatile field last, so
          // another thread never sees a half-set ApiRecordDao.
          ApiRecordDao apiRecordDao = new ApiRecordDao();
          apiRecordDao.database = this;
          apiRecordDao.daoProvider = new DaoProvider(this, 1);
          _apiRecordDao = apiRecordDao;
        }
        return _apiRecordDao;
      }
    }
  }
}
