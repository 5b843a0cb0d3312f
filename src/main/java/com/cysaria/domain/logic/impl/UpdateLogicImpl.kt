/*
 * Keeps cached app data in step with the server: a BeatFlow fetches an update on each beat while
 * the user is logged in, and performUpdate writes it to UpdatePrefs before the business-name check
 * runs. updateFromInit and the accessors read and write the same UpdatePrefs. observeUpdates
 * delivers results on the main thread and replaces the beat's subscription after a failure.
 */
package com.cysaria.domain.logic.impl

import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.DtoMapper
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.model.CarsInfo
import com.cysaria.domain.model.RecordTypeGroupInfo
import com.cysaria.domain.model.RecordTypeInfo
import com.cysaria.domain.model.WebAddressMap
import com.cysaria.domain.prefs.ApiPrefs
import com.cysaria.domain.prefs.UpdatePrefs
import com.cysaria.utils.BeatFlow
import com.cysaria.v3.auth.domain.ClearAuth
import com.cysaria.v3.auth.domain.IsAuthorized
import com.cysaria.v3.model.CurrencyInfo
import com.cysaria.v3.model.InitInfo
import com.cysaria.v3.model.Update
import com.cysaria.v3.model.User
import com.cysaria.v3.ui.snap.model.SnapsInfo
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

class UpdateLogicImpl(
    private val api: Drive2Api,
    private val apiPrefs: ApiPrefs,
    private val updatePrefs: UpdatePrefs,
    private val isAuthorized: IsAuthorized,
    private val clearAuth: ClearAuth
) : UpdateLogic {

    private val beatFlow = BeatFlow(
        shouldEmit = {
            isAuthorized.isLoggedIn()
        },
        fetchBeat = { beat: Long ->
            performUpdate().onErrorResumeNext { Observable.just<Update>(null) }.doOnNext {
                // This check comes after onErrorResumeNext, so when the beat number is 5 the
                // exception is not replaced and reaches the subscriber as an error.
                if (beat == 5L) {
                    throw IllegalStateException("Beat should stop!")
                }
            }.doOnNext { update ->
                if (update != null) {
                    checkIfUserChanged(update.user.businessName)
                }
            }
        },
        tag = "UpdateLogic-${this.hashCode()}"
    )

    /**
     * A null stored flag means nothing was saved yet, so the method records whether the account
     * has a business name. Otherwise a mismatch clears everything: stored true with an empty new
     * name gives true == true and a reset, and stored false with a non-empty name gives false ==
     * false and a reset. The flag is set back to null so that the next update stores the fresh
     * state.
     */
    private fun checkIfUserChanged(newBusinessName: String?) {
        val currentFlag = apiPrefs.businessAccount
        if (currentFlag == null) {
            //we save current login-as-business flag in a blank prefs
            apiPrefs.businessAccount = !newBusinessName.isNullOrEmpty()
            return
        }
        //our flag differs from a new user state, we should clear all previous data
        if (currentFlag == newBusinessName.isNullOrEmpty()) {
            apiPrefs.businessAccount = null
            clearAuth.clearAll()
            return
        }
    }

    // ---------- public accessors ----------

    override fun getCurrencyInfo(): CurrencyInfo =
        updatePrefs.getCurrencyInfo()

    override fun getWebAddresses(): WebAddressMap =
        updatePrefs.getWebAddressMap()

    override fun getUserProfileCache(): User? = updatePrefs.getUserProfile()

    override fun getSnapsInfo(): SnapsInfo =
        updatePrefs.getSnapsInfo()

    override fun getMaxSnapText(): Int =
        getSnapsInfo().snapTextMax

    override fun getRecordTypeGroupInfo(): RecordTypeGroupInfo =
        updatePrefs.getRecordTypeGroupInfo()

    override fun getRecordTypeInfo(): RecordTypeInfo =
        updatePrefs.getRecordTypeInfo()

    override fun getActiveCarsIdNamePair(): List<Pair<Long, String>> =
        updatePrefs.getCarModelList(true).map { it.id to it.name }

    /**
     * Returns a pair only when the cached profile, its generation id and its label are all
     * non-null; otherwise it returns null.
     */
    override fun getCarGenerationIdNamePair(): Pair<Long, String>? =
        updatePrefs.getUserProfile()?.run {
            carGenerationId?.let { id ->
                carGenerationLabel?.let { name ->
                    id to name
                }
            }
        }

    override fun userProfileObservable(): Observable<User?> {
        return updatePrefs.observeUserProfile()
    }

    // ---------- logic ----------

    override fun observeUpdates(
        action: (Any?) -> Unit,
        onError: (Throwable) -> Unit
    ): Subscription = beatFlow.subscribe(AndroidSchedulers.mainThread()) { resultWrapper ->
        if (resultWrapper.success) {
            action(resultWrapper.value)
        } else {
            // The error is passed on only when one is present; the restart below happens either
            // way.
            resultWrapper.error?.let {
                onError(it)
            }
            // restart the beat with a fresh subscription
            beatFlow.subscription.unsubscribe()
            beatFlow.subscription = beatFlow.start()
        }
    }

    override fun updateFromInit(initInfo: InitInfo) {
        updatePrefs.updateRecordTypeGroupInfo(RecordTypeGroupInfo(initInfo.recordTypeGroups))
        updatePrefs.updateRecordTypeInfo(RecordTypeInfo(initInfo.recordTypes))
        updatePrefs.updateCurrencyInfo(CurrencyInfo(initInfo.currencies))
        // A null address map from init is stored as empty, whereas saveUpdateInfo passes the
        // update's map through unchanged.
        updatePrefs.updateWebAddressMap(
            WebAddressMap(
                initInfo.webAddresses ?: emptyMap()
            )
        )
        updatePrefs.updatePostInfoLimits(initInfo.maxCarPostCost, initInfo.maxCarMileageInKm, initInfo.maxCarMileageInMi)
    }

    /**
     * doOnNext saves each update into prefs before it is emitted, so anything downstream reads
     * prefs that already hold it.
     */
    override fun performUpdate(): Observable<Update> = api.getUpdate().doOnNext(::saveUpdateInfo)

    override fun saveUpdateInfo(update: Update) {
        updatePrefs.updateUserProfile(update.user)
        updatePrefs.updateCarsInfo(CarsInfo(update.cars))
        updatePrefs.updateSnapsInfo(DtoMapper.createSnapInfo(update.snaps))
        updatePrefs.updateWebAddressMap(WebAddressMap(update.webAddresses))
    }
}
