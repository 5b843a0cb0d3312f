package migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.work.impl.OpenDelegate

/**
 * The schema steps of "drive2Db": version 2 added the request history, version 3 the chat
 * partners.
 */
object DatabaseMigrations {
    @JvmField
    val first = object : Migration(1, 2) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(OpenDelegate.CREATE_API_RECORD)
        }
    }

    @JvmField
    val second = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(OpenDelegate.CREATE_PARTNER)
        }
    }
}
