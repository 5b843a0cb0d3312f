package app.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.cysaria.v3.model.ChatMessage
import com.cysaria.v3.model.SendingMessage
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper
import com.j256.ormlite.dao.Dao
import com.j256.ormlite.dao.RuntimeExceptionDao
import com.j256.ormlite.support.ConnectionSource
import com.j256.ormlite.table.TableUtils

/**
 * ORMLite helper of drive2.db with the tables ChatMessage (stored history) and SendingMessage (messages
 * waiting to be sent). The table config is read from the raw resource configFileId.
 */
class DatabaseHelper(
    context: Context,
    databaseName: String,
    factory: SQLiteDatabase.CursorFactory?,
    databaseVersion: Int,
    configFileId: Int,
) : OrmLiteSqliteOpenHelper(context, databaseName, factory, databaseVersion, configFileId) {

    val chatMessageDao: Dao<ChatMessage, Long> by lazy { getDao(ChatMessage::class.java) }

    val sendingMessageDao: Dao<SendingMessage, String> by lazy { getDao(SendingMessage::class.java) }

    inline fun <reified T, ID> getDao(): RuntimeExceptionDao<T, ID> = getRuntimeExceptionDao(T::class.java)

    override fun onCreate(database: SQLiteDatabase, connectionSource: ConnectionSource) {
        TABLES.forEach { TableUtils.createTable(connectionSource, it) }
    }

    /**
     * The stored chats are a cache of the server's, so an older schema is dropped and built anew.
     */
    override fun onUpgrade(database: SQLiteDatabase, connectionSource: ConnectionSource, oldVersion: Int, newVersion: Int) {
        TABLES.forEach { TableUtils.dropTable<Any, Any>(connectionSource, it as Class<Any>, true) }
        onCreate(database, connectionSource)
    }

    companion object {
        @JvmField
        val TABLES: List<Class<*>> = listOf(ChatMessage::class.java, SendingMessage::class.java)
    }
}
