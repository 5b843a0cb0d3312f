package com.cysaria.domain.prefs

import chat.ChatSession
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
    fun observeRecordTypeGroupInfo(action: ChatSession): Subscription
    fun getRecordTypeInfo(): RecordTypeInfo
    fun updateRecordTypeInfo(recordTypeInfo: RecordTypeInfo)
    fun observeRecordTypeInfo(action: ChatSession): Subscription
    fun getSnapsInfo(): SnapsInfo
    fun updateSnapsInfo(snapsInfo: SnapsInfo)
    fun getCurrencyInfo(): CurrencyInfo
    fun updateCurrencyInfo(currencyInfo: CurrencyInfo)
    fun observeCurrencyInfo(action: ChatSession): Subscription
    fun getWebAddressMap(): WebAddressMap
    fun updateWebAddressMap(map: WebAddressMap)
    /**
     * includeAll defaults to true. The result is a MutableList the caller may change.
     */
    fun getCarModelList(includeAll: Boolean = true): MutableList<CarDto>
    fun updateCarsInfo(value: CarsInfo)
    fun observeCarsInfo(action: ChatSession): Subscription

    /**
     * The three limits are written together and read back as one PostInfoLimits through
     * postInfoLimitsFlow.
     */
    fun updatePostInfoLimits(maxDescriptionLength: Int, maxImageCount: Int, maxMetaElementCount: Int)
    fun postInfoLimitsFlow(): Flow<PostInfoLimits>

    fun clearUserData()
}
