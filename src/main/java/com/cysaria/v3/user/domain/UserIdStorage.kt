/*
 * Turns the stored user id into a Flow. Each collector first gets the current "user_id" string
 * from private preferences, or null when none is stored. A UserIdPreferenceListener built on the
 * flow's scope is then registered, and it is unregistered when collection stops.
 */
package com.cysaria.v3.user.domain

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

class UserIdStorage(context: Context) {

    @JvmField
    val preferences: SharedPreferences =
        context.getSharedPreferences("USER_PREFERENCES", Context.MODE_PRIVATE)

    fun userIdFlow(): Flow<String?> = callbackFlow {
        val userId: String? = preferences.getString("user_id", null)
        trySend(userId)
        val listener = UserIdPreferenceListener(this, this@UserIdStorage)
        preferences.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }
}
