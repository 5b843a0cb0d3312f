/*
 * Caches selected Firebase Remote Config values in a private SharedPreferences store and reads
 * them back as typed settings. prepareRemotePreferences passes cacheConfig as the callback to
 * fetchConfig, and cacheConfig writes the bubble corner radius and two flags in one edit. The
 * getters then read that cache and fall back to defaults. Per-platform JSON values are parsed with
 * Gson into OsBasedValue, and only the android field is used.
 */
package com.cysaria.domain.prefs.impl

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.core.content.edit
import settings.ChatUiSettings
import com.cysaria.android.integration.RemoteConfigManager
import com.google.gson.Gson
import logging.Logger

/**
 * Реализация [Prefs] с брокерами [RemoteConfigManager] (Firebase)
 */
class RemotePrefs(context: Context, private val remoteConfig: RemoteConfigManager) : SimplePrefsImpl() {
    private val prefs = context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    override val gsonConverter: Gson get() = gson

    override val sharedPreferences: SharedPreferences get() = prefs

    /**
     * Кеширует в prefs конфигурацию с Firebase RemoteConfig
     */
    private fun cacheConfig() {
        // The radius is written only when the remote string yields an android value, so otherwise
        // the previously cached radius stays. For example, 8 dp at density 2.75 gives 22.0 px
        // after truncation to Int.
        prefs.edit {
            getIntFromOsBasedField(
                remoteConfig.firebaseRemoteConfig.getString(CHAT_BUBBLE_CORNER_RADIUS))?.let {
                // перевод из dp в пиксели
                putFloat(CHAT_BUBBLE_CORNER_RADIUS, (it * Resources.getSystem().displayMetrics.density).toInt().toFloat())
            }
            putBoolean(SCROLL_NAVIGATION_BAR, remoteConfig.isFlagEnabled(SCROLL_NAVIGATION_BAR))
            putBoolean(EXIF_IMAGE_CHECK, remoteConfig.isFlagEnabled(EXIF_IMAGE_CHECK))
        }
    }

    /**
     * Only logs the fetch outcome; the cache is not rewritten here.
     */
    fun fetchPreferences() {
        remoteConfig.fetch {
            Logger.logger.i(
                if (it.isSuccessful) "Config fetch updated: ${it.result}"
                else "Config fetch failed: ${it.exception}"
            )
        }
    }

    /**
     * A null string gives null. A parse failure is logged and gives null even when a default is
     * passed. The default is used only when parsing succeeds but android is missing.
     */
    private fun <T : OsBasedValue<V>, V> getOsBasedField(
        jsonString: String?,
        clazz: Class<T>,
        default: V? = null
    ): V? {
        return try {
            jsonString?.let {
                gson.fromJson(it, clazz)?.android ?: default
            }
        } catch (e: Exception) {
            Logger.logger.e(e, "Can't parse field $jsonString in remote config.")
            null
        }
    }

    private fun getIntFromOsBasedField(jsonString: String?): Int? =
        getOsBasedField(jsonString, OsBasedIntegerValue::class.java)

    fun isTracingAllowed() = remoteConfig.isFlagEnabled("is_tracing_enabled")

    /**
     * The cache is refreshed only when fetchConfig invokes this callback.
     */
    fun prepareRemotePreferences() {
        remoteConfig.fetchConfig { cacheConfig() }
    }

    /**
     * Настройки интерфейса сообщений чата из кеша remote config
     * @param default настройки, используемые при отсутствии значения в кеше
     */
    fun getChatUiSettings(default: ChatUiSettings): ChatUiSettings = ChatUiSettings(
        cornerRadius = prefs.getFloat(CHAT_BUBBLE_CORNER_RADIUS, default.cornerRadius)
    )

    /**
     * Returns false until cacheConfig has stored the flag.
     */
    fun getNavigationBarAnimationEnabled() = prefs.getBoolean(SCROLL_NAVIGATION_BAR, false)

    companion object {
        private const val CHAT_BUBBLE_CORNER_RADIUS = "chatBubbleCornerRadius"
        private const val SCROLL_NAVIGATION_BAR = "scrollNavigationBar"
        private const val EXIF_IMAGE_CHECK = "exifImageCheck"

        private const val STORAGE_NAME = "remote_prefs"
    }

    class OsBasedIntegerValue : OsBasedValue<Int>()

    public open class OsBasedValue<V>(
        public val iOS: V? = null,
        public val android: V? = null
    )
}
