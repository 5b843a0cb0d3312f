/*
 * Declares a key-value store on Android SharedPreferences. Values are addressed either by an Int
 * key, which getKey maps to a String, or directly by a String. Some entries also take a subKey,
 * giving several values under one Int key. Plain types, string sets and arbitrary objects can be
 * written, and several types have both a plain and a Sync write. Objects are read back by Class,
 * and objectFlow exposes them as a Flow of nullable values.
 */
package com.cysaria.domain.prefs

import android.content.SharedPreferences
import kotlinx.coroutines.flow.Flow

interface Prefs {

    fun getString(key: Int): String?

    fun getStringSet(key: Int): Set<String>?

    fun getString(key: String): String?

    fun getBoolean(key: Int): Boolean

    fun getInt(key: Int): Int

    fun getInt(key: String): Int

    fun getInt(key: Int, defaultValue: Int): Int

    fun getLong(key: Int): Long

    fun getFloat(key: Int): Float

    fun remove(key: Int)

    fun remove(key: Int, subKey: String)

    fun contains(key: Int): Boolean

    fun contains(key: Int, subKey: String): Boolean

    fun putStringSync(key: String, value: String)

    fun putString(key: String, value: String?)

    fun putStringSync(key: Int, value: String)

    fun putString(key: Int, value: String?)

    fun putBoolean(key: Int, value: Boolean?)

    fun putIntSync(key: Int, value: Int?)

    fun putInt(key: Int, value: Int?)

    fun putLongSync(key: Int, value: Long)

    fun putLong(key: Int, value: Long)

    fun putFloat(key: Int, value: Float?)

    fun putObjectSync(key: Int, value: Any)

    fun putObject(key: Int, value: Any)

    fun putObjectSync(key: Int, subKey: String, value: Any)

    fun putObject(key: Int, subKey: String, value: Any)


    fun removeSync(key: Int)

    fun clear()

    /**
     * Listeners are the SharedPreferences callback type, so implementations have to be backed by
     * SharedPreferences.
     */
    fun addChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun removeChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener)

    fun getKey(key: Int): String

    fun putStringSet(key: Int, values: Array<String>)

    fun <T> getObject(key: Int, type: Class<T>): T?

    fun <T> getObject(key: String, type: Class<T>): T?

    fun <T> getObject(key: Int, subKey: String, type: Class<T>): T?

    fun <T : Any> objectFlow(key: String, type: Class<T>): Flow<T?>
    fun <T : Any> objectFlow(key: Int, type: Class<T>): Flow<T?>
    fun <T : Any> objectFlow(key: Int, subKey: String, type: Class<T>): Flow<T?>

    /**
     * Temporary messages are keyed by a nullable Long id and written with saveTempMessage. The
     * read result may be null.
     */
    fun getTempMessage(id: Long?): String?

    fun saveTempMessage(id: Long?, message: String)

    /**
     * The posts given as (type, car id) pairs stay publishing; the default empty list keeps none.
     */
    fun restorePublishingPosts(publication: List<Pair<Int, Long?>> = emptyList())
}
