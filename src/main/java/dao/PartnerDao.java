/*
 * Backs LogDao with hand-written SQL on the api_record table. Inserts go through a kind-0
 * DaoProvider inside a transaction. Reads run a RoomSQLiteQuery through DBUtil and close the
 * cursor and release the statement in finally. Each method first asserts it is not inside a
 * suspending transaction, and deletion builds its IN list at run time with one placeholder per
 * request id.
 */
package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import entities.ApiRecordEntity;

/**
 * The LogDao over the api_record table, written in the style of Room's generated DAOs.
 */
public final class PartnerDao extends LogDao {
  private final RoomDatabase __db;

  private final DaoProvider __insertionAdapterOfApiRecordEntity;

  public PartnerDao(RoomDatabase __db) {
    this.__db = __db;
    // Kind 0 selects the api_record insert, which replaces any row whose key matches.
    this.__insertionAdapterOfApiRecordEntity = new DaoProvider(__db, 0);
  }

  @Override
  public void insert(ApiRecordEntity record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfApiRecordEntity.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM api_record", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 fallback covers only a cursor with none.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ApiRecordEntity> getAll() {
    // Rows come back in ascending dateSeconds order, so the oldest records come first.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `requestId`, `url`, `type`, `hasCookies`, `tookMs`, `httpCode`, `exMsg`, `dateSeconds` FROM api_record ORDER BY dateSeconds", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<ApiRecordEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow the select list; type and exMsg may be null, and hasCookies turns a
        // stored 0/1 back into a boolean.
        _result.add(new ApiRecordEntity(
            _cursor.getString(0),
            _cursor.getString(1),
            _cursor.isNull(2) ? null : _cursor.getString(2),
            _cursor.getInt(3) != 0,
            _cursor.getLong(4),
            _cursor.getInt(5),
            _cursor.isNull(6) ? null : _cursor.getString(6),
            _cursor.getLong(7)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteParts(List<String> requestIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM api_record WHERE requestId IN (");
    // For three ids this gives IN (?,?,?); the ids then bind from index 1 in list order.
    StringUtil.appendPlaceholders(_stringBuilder, requestIds.size());
    _stringBuilder.append(")");
    final SupportSQLiteStatement _stmt = __db.compileStatement(_stringBuilder.toString());
    int _argIndex = 1;
    for (String _item : requestIds) {
      _stmt.bindString(_argIndex, _item);
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      // All matching rows are removed by one statement inside a transaction, so on failure none of
      // the listed ids is deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
