/*
 * Stores API client settings in the private "api_preferences" SharedPreferences: the push token,
 * an optional business-account flag and a version marker. On construction it derives an install id
 * from the device's ANDROID_ID as a name-based UUID. It also records whether any version code was
 * stored before. It clears the push token whenever the stored version differs from the value
 * written in init.
 */
package com.cysaria.domain.prefs.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import com.cysaria.domain.prefs.ApiPrefs
import java.nio.charset.Charset
import java.util.UUID

internal class ApiPrefsImpl(context: Context) : ApiPrefs {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)

    @SuppressLint("HardwareIds")
    private val androidId: String =
        UUID.nameUUIDFromBytes(
            Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
            ).toByteArray(Charset.forName("utf8"))
        ).toString()

    /**
     * Initializers run in declaration order, so this reads the version before init writes it.
     * Computed after init, it would always be false.
     */
    private val firstRun: Boolean = prefs.getInt(PREF_VERSION_CODE, -1) == -1

    //Если старая версия - удаляем старый gcm-токен и сохраняем новый вариант
    init {
        val newAppVersion = 917
        // takeIf turns the -1 default into null, so a store with no version also differs from
        // newAppVersion and takes the reset path.
        val currentAppVersion = prefs.getInt(PREF_VERSION_CODE, -1).takeIf { it != -1 }
        if (currentAppVersion != newAppVersion)
            prefs.edit()
                .remove(PREF_PUSH_TOKEN)
                .putInt(PREF_VERSION_CODE, newAppVersion)
                .apply()
    }

    @SuppressLint("ApplySharedPref")
    override fun setPushToken(value: String?) {
            // commit writes synchronously, unlike the apply calls elsewhere in this class, so the
            // token is stored before this returns.
            prefs.edit().putString(PREF_PUSH_TOKEN, value).commit()
        }
    override fun getPushToken(): String? {
            return prefs.getString(PREF_PUSH_TOKEN, null)
        }
    override fun setBusinessAccount(value: Boolean?) {
            if (value == null)
                prefs.edit().remove(PREF_BUSINESS_ACCOUNT).apply()
            else
                prefs.edit().putBoolean(PREF_BUSINESS_ACCOUNT, value).apply()
        }
    override fun getBusinessAccount(): Boolean? {
            // A missing key reads as null, giving three states: unset, true and false.
            // setBusinessAccount(null) returns the flag to unset.
            return if (!prefs.contains(PREF_BUSINESS_ACCOUNT))
                null
            else
                prefs.getBoolean(PREF_BUSINESS_ACCOUNT, false)
        }
    override fun isFirstRun(): Boolean = firstRun
    override fun getInstallId(): String? = androidId

    private companion object {
        const val STORAGE_NAME = "api_preferences"
        const val PREF_BUSINESS_ACCOUNT = "pref_business_account"
        const val PREF_PUSH_TOKEN = "GCM_TOKEN_PREFERENCES"
        const val PREF_VERSION_CODE = "pref_current_app_version"
    }
}
