/*
 * Stores objects in SharedPreferences as JSON strings, using the Gson instance and preferences
 * that subclasses supply. Reads parse the string into the requested class. If the key is absent or
 * the string cannot be parsed, they return null or the caller's default, and they delete
 * unparsable entries. Two helpers tell whether a list or map differs from a stored one.
 */
package com.cysaria.domain.prefs.impl

import android.annotation.SuppressLint
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException

abstract class SimplePrefsImpl {
    abstract val gsonConverter: Gson

    abstract val sharedPreferences: SharedPreferences

    fun <T> getObject(key: String, type: Class<T>): T? {
        return try {
            // The elvis return exits the whole method before Gson runs, so a missing key yields
            // null and storage is not touched.
            gsonConverter.fromJson(
                sharedPreferences.getString(key, null) ?: return null,
                type
            )
        } catch (e: Exception) {
            when (e) {
                is JsonIOException,
                is JsonSyntaxException,
                is JsonParseException -> {
                    // the stored value cannot be parsed, so it is removed
                    sharedPreferences.edit().remove(key).apply()
                }
            }
            // Any other exception also yields null but leaves the stored entry in place.
            null
        }
    }

    fun <T> getObject(key: String, type: Class<T>, default: T): T {
        return try {
            gsonConverter.fromJson(
                sharedPreferences.getString(key, null) ?: return default,
                type
            )
        } catch (e: Exception) {
            when (e) {
                is JsonIOException,
                is JsonSyntaxException,
                is JsonParseException -> {
                    sharedPreferences.edit().remove(key).apply()
                }
            }
            default
        }
    }

    fun putObject(key: String, value: Any) {
        sharedPreferences.edit().putString(key, gsonConverter.toJson(value)).apply()
    }

    @SuppressLint("ApplySharedPref")
    fun putObjectSync(key: String, value: Any) {
        // commit finishes the write before returning, unlike apply in putObject, so the caller
        // waits for it.
        sharedPreferences.edit().putString(key, gsonConverter.toJson(value)).commit()
    }

    fun <T> containsDifferent(list: List<T>, dismissedGarages: List<T>?): Boolean {
        if (dismissedGarages == null || dismissedGarages.size != list.size) {
            return true
        }
        // Only membership is checked, so for [a, a, b] against [a, b, b] the sizes match and every
        // item is found, giving false.
        for (i in list) {
            if (!dismissedGarages.contains(i)) {
                return true
            }
        }
        return false
    }

    fun <T, V> containsDifferent(map: Map<T, V>, dismissedGarages: Map<T, V>?): Boolean {
        if (dismissedGarages == null || dismissedGarages.size != map.size) {
            return true
        }
        for ((key, value) in map) {
            // A key missing from the stored map reads as null, so it matches a null value here.
            if (dismissedGarages[key] != value) {
                return true
            }
        }
        return false
    }
}
