/*
 * Wipes local user state: clears the push token and the update prefs, empties each ORM table in
 * DatabaseHelper.TABLES, and finally removes the stored user id.
 */
package com.cysaria.v3.auth.domain

import com.cysaria.domain.prefs.ApiPrefs
import com.cysaria.domain.prefs.UpdatePrefs
import com.cysaria.v3.user.domain.UserIdStorage
import com.j256.ormlite.table.TableUtils
import app.db.DatabaseHelper
import app.db.DatabaseProvider
import app.db.DatabaseSource
import java.sql.SQLException

class ClearAuth(
    private val userIdStorage: UserIdStorage,
    private val apiPrefs: ApiPrefs,
    private val updatePrefs: UpdatePrefs,
    private val ormDb: DatabaseSource
) {
    fun clearAll() {
        apiPrefs.setPushToken(null)
        updatePrefs.clearUserData()
        // Throws ClassCastException if the source is not a DatabaseProvider.
        val helper = (ormDb as DatabaseProvider).helper
        for (table in DatabaseHelper.TABLES) {
            // A failing table is only logged, and the loop goes on to the rest.
            try {
                TableUtils.clearTable(helper.connectionSource, table)
            } catch (e: SQLException) {
                e.printStackTrace()
            }
        }
        // Writing null removes the key, so isLoggedIn reads false once this commit returns.
        userIdStorage.preferences.edit().putString("user_id", null).commit()
    }
}
