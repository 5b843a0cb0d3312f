/*
 * Keeps several settings objects (cars, snaps, currencies, web addresses, record types and groups,
 * and the user profile) as Gson JSON in a private SharedPreferences file. Each object is mirrored
 * in an RxJava BehaviorSubject that is seeded from storage at construction. Getters read a
 * subject's current value. Each update method first checks whether the new value differs, then
 * writes it to storage and pushes it into the subject, so observers get the current value on
 * subscribe and every accepted change afterwards. Construction also copies entries from a legacy
 * preferences file through the same update methods and deletes them there. Post limits are plain
 * ints read straight from preferences and exposed as a Flow that re-reads them on key changes.
 */
package com.cysaria.domain.prefs.impl

import android.content.Context
import android.content.SharedPreferences
import com.cysaria.domain.api.dto.response.CarDto
import com.cysaria.domain.model.CarsInfo
import com.cysaria.domain.model.RecordTypeGroupInfo
import com.cysaria.domain.model.RecordTypeInfo
import com.cysaria.domain.model.WebAddressMap
import com.cysaria.domain.prefs.UpdatePrefs
import com.cysaria.v3.model.CurrencyInfo
import com.cysaria.v3.model.User
import com.cysaria.v3.ui.snap.model.SnapsInfo
import com.google.gson.Gson
import com.google.gson.JsonParseException
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import rx.Observable
import rx.Subscription
import rx.subjects.BehaviorSubject

internal class UpdatePrefsImpl(context: Context) : SimplePrefsImpl(), UpdatePrefs {
    /**
     * While this is false, getCarModelList returns an empty list before it reads carInfoSubject.
     */
    private val isLogbookEnabled = false
    /**
     * Declared above the init block because Kotlin runs property initializers and init blocks in
     * textual order, and the init block needs prefs and gson already set: tryMigrate parses with
     * gson, and updateUserProfile writes to prefs.
     */
    internal val prefs: SharedPreferences =
        context.getSharedPreferences(STORAGE_NAME, Context.MODE_PRIVATE)
    private val gson: Gson = Gson()

    /**
     * Created empty and given its first value in init, which is null when no profile is stored; a
     * BehaviorSubject of User? holds that null as its current value.
     */
    private val userProfileSubject: BehaviorSubject<User?> = BehaviorSubject.create()
    private val carInfoSubject: BehaviorSubject<CarsInfo>
    private val snapsInfoSubject: BehaviorSubject<SnapsInfo>
    private val currencyInfoSubject: BehaviorSubject<CurrencyInfo>
    private val webAddressMapSubject: BehaviorSubject<WebAddressMap>
    private val recordTypeGroupInfoSubject: BehaviorSubject<RecordTypeGroupInfo>
    private val recordTypeInfoSubject: BehaviorSubject<RecordTypeInfo>

    /**
     * Each subject is seeded from the stored JSON, or from an empty instance when getObject yields
     * null, before tryMigrate runs, because the update methods it calls compare against these
     * subjects and emit into them.
     */
    init {
        userProfileSubject.onNext(getObject(PREF_USER_PROFILE, User::class.java))

        carInfoSubject = BehaviorSubject.create(
                getObject(
                    PREF_CARS_MODEL, CarsInfo::class.java
                ) ?: CarsInfo(emptyList())
        )

        snapsInfoSubject = BehaviorSubject.create(
                getObject(
                    PREF_SNAPS_INFO, SnapsInfo::class.java
                ) ?: SnapsInfo()
        )

        currencyInfoSubject = BehaviorSubject.create(
                getObject(
                    PREF_CURRENCIES_INFO, CurrencyInfo::class.java
                ) ?: CurrencyInfo(emptyList())
        )

        webAddressMapSubject = BehaviorSubject.create(
                getObject(
                        PREF_WEB_ADDRESSES, WebAddressMap::class.java
                ) ?: WebAddressMap()
        )

        recordTypeGroupInfoSubject = BehaviorSubject.create(
                getObject(
                        PREF_RECORD_TYPE_GROUPS, RecordTypeGroupInfo::class.java
                ) ?: RecordTypeGroupInfo()
        )

        recordTypeInfoSubject = BehaviorSubject.create(
                getObject(
                        PREF_RECORD_TYPES, RecordTypeInfo::class.java
                ) ?: RecordTypeInfo()
        )

        // Runs last, so legacy values are compared with what was just loaded from the new store
        // and replace it when they differ.
        tryMigrate(context)
    }

    /**
     * Missing keys fall back to the defaults given here; the triple is ordered cost, kilometres,
     * miles, the same order updatePostInfoLimits writes.
     */
    private fun getPostLimits(): Triple<Int, Int, Int> {
        return Triple(
                prefs.getInt(PREF_POST_MAX_COST, 100_000_000),
                prefs.getInt(PREF_POST_MAX_MILEAGE_KM, 3_000_000),
                prefs.getInt(PREF_POST_MAX_MILEAGE_MI, 1_864_512)
        )
    }

    // Moves entries found in the legacy preference storage and removes them from it
    private fun tryMigrate(context: Context) {
        val prefsOld = context.getSharedPreferences("DRIVE2_PREFERENCES", Context.MODE_PRIVATE)
        // A key with no string makes getString return null, which Gson turns into null; malformed
        // JSON is caught as JsonParseException and also gives null, so in either case the copy is
        // skipped.
        fun <T> readOld(key: String, type: Class<T>): T? =
            try { gson.fromJson(prefsOld.getString(key, null), type) } catch (e: JsonParseException) { null }

        // Each key is removed from the old file whether or not it parsed, so an unreadable entry
        // is dropped rather than retried on the next construction. Copying goes through the update
        // methods, which write to the new file and notify observers only when the value differs.
        if (prefsOld.contains(PREF_CURRENCIES_INFO)) {
            readOld(PREF_CURRENCIES_INFO, CurrencyInfo::class.java)?.let { updateCurrencyInfo(it) }
            prefsOld.edit().remove(PREF_CURRENCIES_INFO).apply()
        }
        if (prefsOld.contains(PREF_CARS_MODEL)) {
            readOld(PREF_CARS_MODEL, CarsInfo::class.java)?.let { updateCarsInfo(it) }
            prefsOld.edit().remove(PREF_CARS_MODEL).apply()
        }
        if (prefsOld.contains(PREF_WEB_ADDRESSES)) {
            readOld(PREF_WEB_ADDRESSES, WebAddressMap::class.java)?.let { updateWebAddressMap(it) }
            prefsOld.edit().remove(PREF_WEB_ADDRESSES).apply()
        }
        if (prefsOld.contains(PREF_SNAPS_INFO)) {
            readOld(PREF_SNAPS_INFO, SnapsInfo::class.java)?.let { updateSnapsInfo(it) }
            prefsOld.edit().remove(PREF_SNAPS_INFO).apply()
        }
        if (prefsOld.contains(PREF_RECORD_TYPES)) {
            readOld(PREF_RECORD_TYPES, RecordTypeInfo::class.java)?.let { updateRecordTypeInfo(it) }
            prefsOld.edit().remove(PREF_RECORD_TYPES).apply()
        }
        if (prefsOld.contains(PREF_RECORD_TYPE_GROUPS)) {
            readOld(PREF_RECORD_TYPE_GROUPS, RecordTypeGroupInfo::class.java)?.let { updateRecordTypeGroupInfo(it) }
            prefsOld.edit().remove(PREF_RECORD_TYPE_GROUPS).apply()
        }
    }

    /**
     * Resets only the profile, cars and snaps; currency, web address and record type data stay.
     * The car and snaps resets still pass their change checks, so nothing is written or emitted
     * for them if they already match.
     */
    override fun clearUserData() {
        updateUserProfile(null)
        updateCarsInfo(CarsInfo(emptyList()))
        updateSnapsInfo(SnapsInfo())
    }

    override fun getCarModelList(includeAll: Boolean): List<CarDto> {
        if (!isLogbookEnabled) {
            return emptyList()
        }
        if (includeAll) {
            return carInfoSubject.value?.cars ?: emptyList()
        }
        // old and blocked are nullable, so the == true checks keep cars whose flag is null: flags
        // (null, false) keep a car, while (true, null) drop it.
        return carInfoSubject.value?.cars?.filterNot { it.old == true || it.blocked == true } ?: emptyList()
    }

    override fun getCurrencyInfo(): CurrencyInfo = currencyInfoSubject.value ?: CurrencyInfo()

    override val gsonConverter: Gson get() = gson

    override fun getRecordTypeGroupInfo(): RecordTypeGroupInfo {
        return recordTypeGroupInfoSubject.value ?: RecordTypeGroupInfo(emptyList())
    }

    override fun getRecordTypeInfo(): RecordTypeInfo {
        return recordTypeInfoSubject.value ?: RecordTypeInfo(emptyList())
    }

    override val sharedPreferences: SharedPreferences get() = prefs

    override fun getSnapsInfo(): SnapsInfo = snapsInfoSubject.value

    override fun getUserProfile(): User? = userProfileSubject.value

    override fun getWebAddressMap(): WebAddressMap = webAddressMapSubject.value ?: WebAddressMap()

    /**
     * A BehaviorSubject replays its current value, so onNext runs at once with the stored value
     * and then on every update that passes the change check. The caller owns the returned
     * Subscription and must unsubscribe it.
     */
    override fun observeCarsInfo(onNext: (CarsInfo) -> Unit): Subscription {
        return carInfoSubject.subscribe(onNext)
    }

    override fun observeCurrencyInfo(onNext: (CurrencyInfo) -> Unit): Subscription {
        return currencyInfoSubject.subscribe(onNext)
    }

    override fun observeRecordTypeGroupInfo(onNext: (RecordTypeGroupInfo) -> Unit): Subscription {
        return recordTypeGroupInfoSubject.subscribe(onNext)
    }

    override fun observeRecordTypeInfo(onNext: (RecordTypeInfo) -> Unit): Subscription {
        return recordTypeInfoSubject.subscribe(onNext)
    }

    /**
     * New subscribers get the latest profile at once, possibly null; onBackpressureLatest lets a
     * slow consumer skip intermediate profiles and receive only the newest.
     */
    override fun observeUserProfile(): Observable<User?> = userProfileSubject.onBackpressureLatest()

    override fun postInfoLimitsFlow(): Flow<Triple<Int, Int, Int>> {
        // Emits the current limits when collection starts, then re-reads all three on any change
        // to one of the keys. Because updatePostInfoLimits writes three keys in one apply, a
        // single call can cause up to three emissions, each carrying the fully updated triple.
        return callbackFlow {
            trySend(getPostLimits())
            val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
                if (PREF_POST_MAX_COST == key || PREF_POST_MAX_MILEAGE_KM == key || PREF_POST_MAX_MILEAGE_MI == key) {
                    trySend(getPostLimits())
                }
            }
            prefs.registerOnSharedPreferenceChangeListener(listener)
            // Unregisters when the collector cancels. SharedPreferences holds listeners weakly,
            // and this callbackFlow scope keeps the listener reachable until then.
            awaitClose {
                prefs.unregisterOnSharedPreferenceChangeListener(listener)
            }
        }
    }

    /**
     * Persists before emitting, so if putObject throws, the subject is unchanged and observers
     * never see a value that was not stored. The other update methods follow the same order.
     */
    override fun updateCarsInfo(value: CarsInfo) {
        if (!isModified(value, carInfoSubject.value)) return
        putObject(PREF_CARS_MODEL, value)
        carInfoSubject.onNext(value)
    }

    override fun updateCurrencyInfo(value: CurrencyInfo) {
        if (!isModified(value, currencyInfoSubject.value)) return
        putObject(PREF_CURRENCIES_INFO, value)
        currencyInfoSubject.onNext(value)
    }

    /**
     * There is no change check here; postInfoLimitsFlow collectors are notified by its preference
     * listener, not by a subject.
     */
    override fun updatePostInfoLimits(maxCost: Int, maxMileageKm: Int, maxMileageMi: Int) {
        prefs.edit()
                .putInt(PREF_POST_MAX_COST, maxCost)
                .putInt(PREF_POST_MAX_MILEAGE_KM, maxMileageKm)
                .putInt(PREF_POST_MAX_MILEAGE_MI, maxMileageMi)
                .apply()
    }

    override fun updateRecordTypeGroupInfo(value: RecordTypeGroupInfo) {
        if (!isModified(value, recordTypeGroupInfoSubject.value)) return
        putObject(PREF_RECORD_TYPE_GROUPS, value)
        recordTypeGroupInfoSubject.onNext(value)
    }

    override fun updateRecordTypeInfo(value: RecordTypeInfo) {
        if (!isModified(value, recordTypeInfoSubject.value)) return
        putObject(PREF_RECORD_TYPES, value)
        recordTypeInfoSubject.onNext(value)
    }

    override fun updateSnapsInfo(value: SnapsInfo) {
        if (!isModified(value, snapsInfoSubject.value)) return
        putObject(PREF_SNAPS_INFO, value)
        snapsInfoSubject.onNext(value)
    }

    override fun updateUserProfile(user: User?) {
        // A null user removes the stored key and emits null every time, even when the profile is
        // already null.
        if (user == null) {
            prefs.edit().remove(PREF_USER_PROFILE).apply()
            userProfileSubject.onNext(null)
            return
        }
        if (!user.isModified(userProfileSubject.value)) return
        putObject(PREF_USER_PROFILE, user)
        userProfileSubject.onNext(user)
    }

    override fun updateWebAddressMap(value: WebAddressMap) {
        if (!isModified(value, webAddressMapSubject.value)) return
        putObject(PREF_WEB_ADDRESSES, value)
        webAddressMapSubject.onNext(value)
    }

    private fun isModified(carsInfo: CarsInfo, previous: CarsInfo?): Boolean {
        return containsDifferent(carsInfo.cars, previous?.cars)
    }

    private fun isModified(currencyInfo: CurrencyInfo, previous: CurrencyInfo?): Boolean {
        return containsDifferent(currencyInfo.items, previous?.items)
    }

    private fun isModified(webAddressMap: WebAddressMap, previous: WebAddressMap?): Boolean {
        return containsDifferent(webAddressMap.map, previous?.map)
    }

    /**
     * A missing previous value, or any difference in the four scalar fields, counts as modified
     * without comparing albums; only when all four match does the album comparison decide. For
     * example, albumTitleMax 50 against 60 returns true at once.
     */
    private fun isModified(snapsInfo: SnapsInfo, previous: SnapsInfo?): Boolean {
        return if (previous != null &&
                snapsInfo.isAlbumsLimitReached == previous.isAlbumsLimitReached &&
                snapsInfo.albumTitleMax == previous.albumTitleMax &&
                snapsInfo.albumTitleMin == previous.albumTitleMin &&
                snapsInfo.snapTextMax == previous.snapTextMax
        ) {
            containsDifferent(snapsInfo.albums, previous.albums)
        } else {
            true
        }
    }

    private fun isModified(recordTypeGroupInfo: RecordTypeGroupInfo, previous: RecordTypeGroupInfo?): Boolean {
        return containsDifferent(recordTypeGroupInfo.groups, previous?.groups)
    }

    private fun isModified(recordTypeInfo: RecordTypeInfo, previous: RecordTypeInfo?): Boolean {
        return containsDifferent(recordTypeInfo.recordTypes, previous?.recordTypes)
    }

    /**
     * Each helper calls onNext with value and discards its result, so R can be any type.
     */
    companion object {
        // The observe* callbacks behind PrefsRxAdapter kinds 0 to 2.
        @JvmStatic
        fun <T, R> recordTypePrefs(onNext: (T) -> R, value: T) { onNext(value) }

        @JvmStatic
        fun <T, R> currencyPrefs(onNext: (T) -> R, value: T) { onNext(value) }

        @JvmStatic
        fun <T, R> carsPrefs(onNext: (T) -> R, value: T) { onNext(value) }

        /**
         * Keys inside the update_preferences file. The cars, currencies, web address, snaps,
         * record type and record type group keys are also looked up under the same names in the
         * legacy file during migration.
         */
        private const val PREF_CARS_MODEL = "CARS_INFO_PREFERENCES"
        private const val PREF_CURRENCIES_INFO = "pref_currencies_info"
        private const val PREF_RECORD_TYPES = "RECORD_TYPE_PREFERENCES"
        private const val PREF_RECORD_TYPE_GROUPS = "RECORD_TYPE_GROUPS_PREFERENCES"
        private const val PREF_POST_MAX_MILEAGE_KM = "prefPostMaxMileageKm"
        private const val PREF_POST_MAX_MILEAGE_MI = "prefPostMaxMileageMi"
        private const val PREF_POST_MAX_COST = "prefPostMaxCost"
        private const val PREF_SNAPS_INFO = "pref_snaps_info"
        private const val PREF_USER_PROFILE = "pref_user_profile"
        private const val PREF_WEB_ADDRESSES = "pref_web_addresses"
        private const val STORAGE_NAME = "update_preferences"
    }
}
