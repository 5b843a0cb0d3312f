/*
 * Keeps app-wide UI settings in the private "app_preferences" SharedPreferences and caches the
 * preloaders map in memory. Screen height, night mode and two shown-at times are read and written
 * directly. Preloaders and search history go through the inherited getObject and putObject. At
 * construction the stored preloaders are read. If none exist, an empty map is used at once and the
 * bundled asset is parsed on an IO thread. updatePreloaders then saves that map and swaps the
 * cached reference, so getPreloaders returns the empty map until that finishes.
 */
package com.cysaria.domain.prefs.impl

import android.content.Context
import android.content.SharedPreferences
import com.cysaria.domain.api.dto.response.PreloadersDto
import com.cysaria.domain.model.PreloadersMap
import com.cysaria.domain.prefs.AppPrefs
import com.cysaria.v3.model.SearchHistory
import com.google.gson.Gson
import logging.Logger
import rx.Observable
import rx.schedulers.Schedulers
import java.io.IOException

class AppPrefsImpl(context: Context) : SimplePrefsImpl(), AppPrefs {

    private val prefs: SharedPreferences = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    private val gson: Gson = Gson()

    @Volatile
    private var preloadersMap: PreloadersMap

    /**
     * prefs and gson are declared above this block, so both are initialized before getObject runs
     * here.
     */
    init {
        val preloaders = getObject(PREF_PRELOADERS, PreloadersMap::class.java)
        Logger.db.log("preloaders exists? ${preloaders != null}")
        if (preloaders == null) {
            preloadersMap = PreloadersMap()
            loadPreloadersFromAsset(context)
        }
        else
            preloadersMap = preloaders

    }

    private fun loadPreloadersFromAsset(context: Context) {
        Logger.db.log("loadPreloadersFromAsset")
        // defer with subscribeOn(Schedulers.io()) lets the constructor return before the asset is
        // read. The emitted Boolean goes to an empty subscribe and is not used.
        Observable
            .defer {
                try {
                    val jsonText = context.resources.assets.open("preloaders/all.json").bufferedReader().use { it.readText() }.also {
                        Logger.db.log("loaded chars: ${it.length}")
                    }
                    val preloaders = gson.fromJson(jsonText, PreloadersDto::class.java)
                    Logger.db.log("preloaders in asset: ${preloaders.preloaders?.size}")
                    // The map is built from the DTO's preloaders list, which may be null, as the
                    // safe call on size allows.
                    val preloadersMap = PreloadersMap.fromPreloadersDto(preloaders.preloaders).also {
                        Logger.db.log("patterns in map: ${it.patterns.size}")
                    }
                    preloadersMap.let {
                        updatePreloaders(it)
                    }
                    Observable.just(true)
                }
                catch (ex: IOException) {
                    Observable.just(false)
                }
            }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    override fun getScreenHeight(): Int = prefs.getInt(PREF_CONTENT_HEIGHT, 0)
    override fun setScreenHeight(value: Int) {
            prefs.edit().putInt(PREF_CONTENT_HEIGHT, value).apply()
        }

    /**
     * -1 is returned when no night mode was saved.
     */
    override fun getPreferredNightMode(): Int = prefs.getInt(PREF_PREFERRED_NIGHT_MODE, -1)
    override fun setPreferredNightMode(value: Int) {
            prefs.edit().putInt(PREF_PREFERRED_NIGHT_MODE, value).apply()
        }

    /**
     * Both shown-at values read as 0 until first set.
     */
    override fun getPostNotificationsPermissionShownAt(): Long = prefs.getLong(PREF_NOTIFICATION_PERMISSION_SHOWN_AT, 0)
    override fun setPostNotificationsPermissionShownAt(value: Long) {
            prefs.edit().putLong(PREF_NOTIFICATION_PERMISSION_SHOWN_AT, value).apply()
        }

    override fun getInAppReviewShownAt(): Long = prefs.getLong(PREF_IN_APP_REVIEW_SHOWN_AT, 0)
    override fun setInAppReviewShownAt(value: Long) {
            prefs.edit().putLong(PREF_IN_APP_REVIEW_SHOWN_AT, value).apply()
        }

    override val sharedPreferences: SharedPreferences
        get() = prefs

    override val gsonConverter: Gson
        get() = gson

    override fun getPreloaders(): PreloadersMap = preloadersMap

    /**
     * A missing history yields a new empty SearchHistory, never null.
     */
    override fun getSearchHistory(): SearchHistory =
        getObject(PREF_SEARCH_HISTORY, SearchHistory::class.java) ?: SearchHistory()

    /**
     * Persists first, then swaps the cached reference, so getPreloaders sees the new map only
     * after putObject returns.
     */
    override fun updatePreloaders(value: PreloadersMap) {
        putObject(PREF_PRELOADERS, value)
        preloadersMap = value
    }

    override fun updateSearchHistory(history: SearchHistory) {
        putObject(PREF_SEARCH_HISTORY, history)
    }

    private companion object {
        const val STORAGE_NAME = "app_preferences"
        const val PREF_PREFERRED_NIGHT_MODE = "preferredNightMode"
        const val PREF_NOTIFICATION_PERMISSION_SHOWN_AT = "postNotificationsPermissionShownAt"
        const val PREF_IN_APP_REVIEW_SHOWN_AT = "inAppReviewShownAt"
        const val PREF_CONTENT_HEIGHT = "contentHeight"
        const val PREF_PRELOADERS = "preloaders"
        const val PREF_SEARCH_HISTORY = "searchHistory"
    }
}
