/*
 * Room calls these hooks as the database file is managed: createAllTables when the file is new,
 * dropAllTables when it is rebuilt, onValidateSchema to check that the file holds the expected
 * tables, and onOpen after each open. onOpen passes the open database to DriveDatabase_Impl, so
 * that class learns of every open through this delegate.
 */
package androidx.work.impl;

import androidx.annotation.NonNull;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.cysaria.v3.database.room.DriveDatabase_Impl;

import java.util.HashMap;
import java.util.HashSet;

/**
 * The open delegate of the Room database "drive2Db" (schema version 3): creates, drops and checks
 * the tables api_record and Partner, the part of DriveDatabase_Impl that Room's processor writes.
 */
public final class OpenDelegate extends RoomOpenHelper.Delegate {
  /**
   * Passed to the parent constructor; Room compares it with the version stored in the file to
   * decide whether to create, migrate or open.
   */
  public static final int VERSION = 3;

  /**
   * requestId is the primary key, so each request id has at most one row.
   */
  public static final String CREATE_API_RECORD = "CREATE TABLE IF NOT EXISTS `api_record` (`requestId` TEXT NOT NULL, `url` TEXT NOT NULL, `type` TEXT, `hasCookies` INTEGER NOT NULL, `tookMs` INTEGER NOT NULL, `httpCode` INTEGER NOT NULL, `exMsg` TEXT, `dateSeconds` INTEGER NOT NULL, PRIMARY KEY(`requestId`))";

  /**
   * userId is the primary key, so there is one row per partner.
   */
  public static final String CREATE_PARTNER = "CREATE TABLE IF NOT EXISTS `Partner` (`userId` INTEGER NOT NULL, `userUrl` TEXT NOT NULL, `name` TEXT NOT NULL, `nameColor` INTEGER, `nameColorAlt` INTEGER, `avatarUri` TEXT NOT NULL, `thumbnailColor` INTEGER NOT NULL, `newMessagesCount` INTEGER NOT NULL, `lastMessage` TEXT, `lastMessagesTimeMillis` INTEGER, `lastMessageTimeText` TEXT, `isBusinessAccount` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `isSystem` INTEGER, PRIMARY KEY(`userId`))";

  /**
   * The database object that onOpen notifies.
   */
  private final DriveDatabase_Impl database;

  public OpenDelegate(DriveDatabase_Impl database) {
    super(VERSION);
    this.database = database;
  }

  @Override
  public void createAllTables(@NonNull SupportSQLiteDatabase db) {
    // With IF NOT EXISTS, a table that is already there is left as it is and not cleared.
    db.execSQL(CREATE_API_RECORD);
    db.execSQL(CREATE_PARTNER);
    // room_master_table holds the identity hash that Room reads on open and compares with the hash
    // it expects.
    db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE on the fixed id keeps a single row, so running this again overwrites the
    // hash instead of adding a second row.
    db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '829964123fe7bfa03bbf4d2573d886b7')");
  }

  @Override
  public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
    db.execSQL("DROP TABLE IF EXISTS `api_record`");
    db.execSQL("DROP TABLE IF EXISTS `Partner`");
  }

  @Override
  public void onCreate(@NonNull SupportSQLiteDatabase db) {
  }

  @Override
  public void onOpen(@NonNull SupportSQLiteDatabase db) {
    database.onOpened(db);
  }

  @NonNull
  @Override
  public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
    // A table passes when TableInfo.read finds at least one column. The loop stops at the first
    // table that fails; if api_record has no columns, the result says "api_record is missing" and
    // Partner is not read.
    for (String table : new String[] {"api_record", "Partner"}) {
      TableInfo found = TableInfo.read(db, table);
      if (found.columns.isEmpty()) {
        return new RoomOpenHelper.ValidationResult(false, table + " is missing");
      }
    }
    return new RoomOpenHelper.ValidationResult(true, null);
  }
}
