/*
 * Reads and writes rows of the Partner table by hand over a RoomDatabase. Each query acquires a
 * RoomSQLiteQuery, runs it through DBUtil outside any suspending transaction, and closes the
 * cursor and releases the statement in a finally block. Writes go through DaoProvider's insert
 * inside a transaction. Both public fields must be set before any call.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.cysaria.domain.model.Partner;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat partners (table Partner), written in the style of Room's generated DAOs. database and
 * daoProvider are set by DriveDatabase_Impl before the DAO is handed out.
 */
public final class ApiRecordDao {
  public RoomDatabase database;

  public DaoProvider daoProvider;

  private static final String SELECT_PARTNER = "SELECT `userId`, `userUrl`, `name`, `nameColor`, `nameColorAlt`, `avatarUri`, `thumbnailColor`, `newMessagesCount`, `lastMessage`, `lastMessagesTimeMillis`, `lastMessageTimeText`, `isBusinessAccount`, `deleted`, `isSystem` FROM Partner";

  /**
   * Ids of the partners with unread messages.
   */
  public List<Long> getUnreadPartners() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT userId FROM Partner WHERE newMessagesCount > 0", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // The cursor's row count sizes the list up front; with no unread partners the result is an
      // empty list, not null.
      final List<Long> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(_cursor.getLong(0));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public void insertPartners(List<Partner> partners) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // DaoProvider replaces any row with the same key, so re-inserting a known partner overwrites
      // it.
      daoProvider.insert(partners);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  public void updatePartner(Partner partner) {
    // An update is an insert of a one-item list; with INSERT OR REPLACE, a partner not yet stored
    // is added rather than skipped.
    insertPartners(java.util.Collections.singletonList(partner));
  }

  public Partner getPartnerById(long userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(SELECT_PARTNER + " WHERE userId = ?", 1);
    _statement.bindLong(1, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Arguments follow the column order of SELECT_PARTNER. Nullable columns are checked with
      // isNull first, stored 0/1 integers become booleans, and isSystem stays null when its column
      // is null. If no row matches the id, null is returned above.
      return new Partner(
          _cursor.getLong(0),
          _cursor.getString(1),
          _cursor.getString(2),
          _cursor.isNull(3) ? null : _cursor.getInt(3),
          _cursor.isNull(4) ? null : _cursor.getInt(4),
          _cursor.getString(5),
          _cursor.getInt(6),
          _cursor.getInt(7),
          _cursor.isNull(8) ? null : _cursor.getString(8),
          _cursor.isNull(9) ? null : _cursor.getLong(9),
          _cursor.isNull(10) ? null : _cursor.getString(10),
          _cursor.getInt(11) != 0,
          _cursor.getInt(12) != 0,
          _cursor.isNull(13) ? null : _cursor.getInt(13) != 0);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
