/*
 * Builds and fills the INSERT OR REPLACE statement for either the api_record table or the Partner
 * table, picked by the kind given at construction, for Room's EntityInsertionAdapter to run. The
 * value passed in is cast to ApiRecordEntity or Partner by the same kind, so a mismatched value
 * fails with a ClassCastException. Nullable fields go through the two helpers, which bind SQL
 * NULL.
 */
package dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cysaria.domain.model.Partner;

import entities.ApiRecordEntity;

/**
 * Insert statement of one table, chosen by kind: 0 writes api_record rows, 1 writes Partner rows.
 * An existing row with the same key is replaced.
 */
public final class DaoProvider extends EntityInsertionAdapter<Object> {
  private final int kind;

  public DaoProvider(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  @Override
  protected String createQuery() {
    // Any kind other than 0 falls through to the Partner statement.
    if (kind == 0) {
      return "INSERT OR REPLACE INTO `api_record` (`requestId`,`url`,`type`,`hasCookies`,`tookMs`,`httpCode`,`exMsg`,`dateSeconds`) VALUES (?,?,?,?,?,?,?,?)";
    }
    return "INSERT OR REPLACE INTO `Partner` (`userId`,`userUrl`,`name`,`nameColor`,`nameColorAlt`,`avatarUri`,`thumbnailColor`,`newMessagesCount`,`lastMessage`,`lastMessagesTimeMillis`,`lastMessageTimeText`,`isBusinessAccount`,`deleted`,`isSystem`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
  }

  @Override
  protected void bind(SupportSQLiteStatement stmt, Object value) {
    if (kind == 0) {
      ApiRecordEntity record = (ApiRecordEntity) value;
      // Indices are 1-based and follow the column list in createQuery, so a column added there
      // needs its bind here in the same position.
      stmt.bindString(1, record.getRequestId());
      stmt.bindString(2, record.getUrl());
      bindString(stmt, 3, record.getType());
      // Booleans are stored as 1 or 0.
      stmt.bindLong(4, record.getHasCookies() ? 1 : 0);
      stmt.bindLong(5, record.getTookMs());
      stmt.bindLong(6, record.getHttpCode());
      bindString(stmt, 7, record.getExMsg());
      stmt.bindLong(8, record.getDateSeconds());
      return;
    }
    Partner partner = (Partner) value;
    stmt.bindLong(1, partner.getUserId());
    stmt.bindString(2, partner.getUserUrl());
    stmt.bindString(3, partner.getName());
    // Int colors widen to long; a null color stays null, so the column gets NULL rather than 0.
    bindLong(stmt, 4, partner.getNameColor() == null ? null : (long) partner.getNameColor());
    bindLong(stmt, 5, partner.getNameColorAlt() == null ? null : (long) partner.getNameColorAlt());
    stmt.bindString(6, partner.getAvatarUri());
    stmt.bindLong(7, partner.getThumbnailColor());
    stmt.bindLong(8, partner.getNewMessagesCount());
    bindString(stmt, 9, partner.getLastMessage());
    bindLong(stmt, 10, partner.getLastMessagesTimeMillis());
    bindString(stmt, 11, partner.getLastMessageTimeText());
    stmt.bindLong(12, partner.isBusinessAccount() ? 1 : 0);
    stmt.bindLong(13, partner.getDeleted() ? 1 : 0);
    // isSystem has three states: true binds 1, false binds 0, and null binds NULL.
    bindLong(stmt, 14, partner.isSystem() == null ? null : (partner.isSystem() ? 1L : 0L));
  }

  /**
   * A null value is bound as SQL NULL instead of being passed to bindString.
   */
  private static void bindString(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  private static void bindLong(SupportSQLiteStatement stmt, int index, Long value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindLong(index, value);
    }
  }
}
