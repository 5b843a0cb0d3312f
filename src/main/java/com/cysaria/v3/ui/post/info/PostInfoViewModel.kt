package com.cysaria.v3.ui.post.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.model.CurrencyUnit
import com.cysaria.v3.ui.post.domain.PostInfoLimitsUseCase
import dates.DateFormats
import events.EventEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class PostInfoViewModel (
    private val savedState: SavedStateHandle,
    blogId: Int,
    postId: Long,
    publishLogic: PublishLogic,
    updateLogic: UpdateLogic,
    postInfoLimits: PostInfoLimitsUseCase ):  EventEmitter()
{
    //ins
    private val mileage: StateFlow<Int?>
    private val mileageUnit: StateFlow<String?>
    private val price: StateFlow<Int?>



    //outs
    val postInfoInputs: Flow<PostInfo>
    val publishDateFlow: Flow<String>
    val mileageStateFlow: Flow<Int?>
    val priceStateFlow: Flow<Pair<Int?, CurrencyUnit?>>
    val recordTypeItemsFlow: Flow<List<RecordTypeListItem>>
    val mileageLimits: StateFlow<Boolean>    //эта и ниже нужны для перепроверки состояния nextEnabled, когда приходят новые (или обновлённые) лимиты
    val priceLimits: StateFlow<Boolean>
    val nextEnabledFlow: Flow<Boolean>

    init {
        val post = publishLogic.getSavedPost(blogId, postId, true)


        mileage = savedState.getStateFlow("savedState_mileage", post.mileage)
        mileageUnit = savedState.getStateFlow("savedState_mileageUnit", post.mileageCode)
        price = savedState.getStateFlow("savedState_price", post.price)
        val priceUnit = savedState.getStateFlow("savedState_priceUnit", post.currencyCode)
        // With no stored date, the current time formatted as WEB_FORMAT is used, so the
        // publishDate cast to a non-null String holds.
        val publishDateInput = savedState.getStateFlow("savedState_publishDate", post.publishDate ?: DateTime().toString(DateFormats.WEB_FORMAT))
        val recordTypeId = savedState.getStateFlow("savedState_recordType", post.recordTypeId)

        val recordTypesFlow = flow {
            // Emits once from all forum groups flattened; a null directory gives an empty list,
            // and later directory changes are not picked up.
            emit(updateLogic.globalDirectoryInfo?.forumGroups.orEmpty().flatMap { it.recordTypes })
        }

        val currencyItems: List<CurrencyUnit> = updateLogic.getCurrencyInfo().getItems()

        // Eager sharing with a replay of 1 collects limits once, and late subscribers still get
        // the latest value.
        val limitsFlow = postInfoLimits.flow.shareIn(viewModelScope, SharingStarted.Eagerly, 1)

        // With more than five flows, combine hands over an Array; each cast relies on the argument
        // order above.
        postInfoInputs = combine(mileage, mileageUnit, price, priceUnit, publishDateInput, recordTypeId) { values ->
            PostInfo(
                mileage = values[0] as Int?,
                mileageUnit = values[1] as String?,
                price = values[2] as Int?,
                priceUnit = values[3] as String?,
                publishDate = values[4] as String,
                recordTypeId = values[5] as Int?,
                isFeedbackAllowed = updateLogic.isFeedbackAllowed(values[5] as Int?))
        }

        publishDateFlow = postInfoInputs.mapLatest { it.publishDate }

        mileageStateFlow = postInfoInputs.mapLatest { it.mileage }
        priceStateFlow = combine(postInfoInputs, flowOf(currencyItems)) { info, currencies ->
            info.price to currencies.firstOrNull { it.code == info.priceUnit }
        }
        recordTypeItemsFlow = combine (recordTypesFlow, recordTypeId) { types, selectedId ->
            types.map { RecordTypeListItem(it, it.id == selectedId) }
        }

        // Each new limits value re-checks the current mileage; the result stays false until limits
        // first emit.
        mileageLimits = limitsFlow.flatMapLatest { limits -> mileage.map { limits.isMileageValid(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        priceLimits = limitsFlow.flatMapLatest { limits -> price.map { limits.isPriceValid(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Emits only on a change of the enabled state, not on every input edit.
        nextEnabledFlow = combine(recordTypeId, mileageLimits, priceLimits) { typeId, mileageValid, priceValid ->
            typeId != null && mileageValid && priceValid
        }.distinctUntilChanged()

        viewModelScope.launch {
            postInfoViewModelInit(publishLogic, blogId, postId)
        }
    }

}
