package com.cysaria.domain.prefs

import com.cysaria.domain.api.dto.response.CarDto
import com.cysaria.domain.model.CarsInfo
import com.cysaria.domain.model.RecordTypeGroupInfo
import com.cysaria.domain.model.RecordTypeInfo
import com.cysaria.domain.model.WebAddressMap
import com.cysaria.v3.model.CurrencyInfo
import com.cysaria.v3.model.User
import com.cysaria.v3.ui.snap.model.SnapsInfo
import kotlinx.coroutines.flow.Flow
import rx.Observable
import rx.Subscription

interface UpdatePrefs {
    fun getUserProfile(): User?
    fun observeUserProfile(): Observable<User?>
    fun updateUserProfile(userProfile: User?)
    fun getRecordTypeGroupInfo(): RecordTypeGroupInfo
    fun updateRecordTypeGroupInfo(value: RecordTypeGroupInfo)
    /**
     * Each observe* call returns an rx Subscription. The caller must unsubscribe it to stop
     * receiving updates for the given session.
     */
    fun observeRecordTypeGroupInfo(onNext: (RecordTypeGroupInfo) -> Unit): Subscription
    fun getRecordTypeInfo(): RecordTypeInfo
    fun updateRecordTypeInfo(recordTypeInfo: RecordTypeInfo)
    fun observeRecordTypeInfo(onNext: (RecordTypeInfo) -> Unit): Subscription
    fun getSnapsInfo(): SnapsInfo
    fun updateSnapsInfo(snapsInfo: SnapsInfo)
    fun getCurrencyInfo(): CurrencyInfo
    fun updateCurrencyInfo(currencyInfo: CurrencyInfo)
    fun observeCurrencyInfo(onNext: (CurrencyInfo) -> Unit): Subscription
    fun getWebAddressMap(): WebAddressMap
    fun updateWebAddressMap(map: WebAddressMap)
    /**
     * includeAll defaults to true: every car, old and blocked ones too; false gives the active ones.
     */
    fun getCarModelList(includeAll: Boolean = true): List<CarDto>
    fun updateCarsInfo(value: CarsInfo)
    fun observeCarsInfo(onNext: (CarsInfo) -> Unit): Subscription

    /**
     * The three limits (max cost, max mileage in km, max mileage in mi) are written together and
     * read back as one triple through postInfoLimitsFlow.
     */
    fun updatePostInfoLimits(maxCost: Int, maxMileageKm: Int, maxMileageMi: Int)
    fun postInfoLimitsFlow(): Flow<Triple<Int, Int, Int>>

    fun clearUserData()
}
