/*
 * Holds the post info step: mileage, price with units, publish date and record type. Each input is
 * a SavedStateHandle state flow seeded from the saved post. The inputs are combined into one
 * PostInfo, which a coroutine hands to collectPostInfo and from which the display flows derive.
 * Limits come from PostInfoLimitsUseCase, and mileage and price are rechecked against each new
 * limits value. The next step is enabled only when a record type is set and both checks pass.
 */
package com.cysaria.v3.ui.post.info

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.cysaria.domain.logic.PublishLogic
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.model.CurrencyUnit
import com.cysaria.v3.ui.post.domain.PostInfoLimitsUseCase
import dates.DateFormats
import base.EventEmitter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.first
import limits.PostInfoLimits
import org.joda.time.LocalTime
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.joda.time.DateTime

class PostInfoViewModel (
    @JvmField val savedState: SavedStateHandle,
    blogId: Int,
    postId: Long,
    publishLogic: PublishLogic,
    updateLogic: UpdateLogic,
    postInfoLimits: PostInfoLimitsUseCase ):  EventEmitter()
{
    //ins
    val mileage: StateFlow<Int?>
    val mileageUnit: StateFlow<String?>
    val price: StateFlow<Int?>
    val limits: Flow<PostInfoLimits>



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
        // Without a saved date, the current moment formatted with WEB_FORMAT is the default.
        val publishDateInput = savedState.getStateFlow("savedState_publishDate", post.publishDate ?: DateTime().toString(DateFormats.WEB_FORMAT))
        val recordTypeId = savedState.getStateFlow("savedState_recordType", post.recordTypeId)

        val recordTypesFlow = flow {
            // Emits once, in the order of the record type groups; later changes are not picked up.
            updateLogic.recordTypes(this)
        }

        // Read once at construction, so the currency list stays fixed for this view model.
        val currencyItems: List<CurrencyUnit> = updateLogic.getCurrencyInfo().items

        // Started eagerly with a replay of 1, so the latest limits are held before anyone collects
        // and are replayed to each new collector.
        val limitsFlow = postInfoLimits.flow.shareIn(viewModelScope, SharingStarted.Eagerly, 1)
        limits = limitsFlow

        // With six flows, combine hands the values over as an array in argument order, so
        // reordering the arguments breaks the positional casts.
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
        // flowOf turns the fixed list into a one-shot flow so combine pairs it with every
        // PostInfo; an unknown or null unit code gives a null currency.
        priceStateFlow = combine(postInfoInputs, flowOf(currencyItems)) { info, currencies ->
            info.price to currencies.firstOrNull { it.code == info.priceUnit }
        }
        // An item is marked selected when its id equals the saved id; for example, saved id 3
        // flags only the item with id 3. Nothing is emitted until the record types arrive.
        recordTypeItemsFlow = combine (recordTypesFlow, recordTypeId) { types, selectedId ->
            types.map { RecordTypeListItem(it, it.id == selectedId) }
        }

        // flatMapLatest drops the mapping for older limits, so each new limits value rechecks the
        // current mileage at once; the result stays false until limits arrive.
        mileageLimits = limitsFlow.flatMapLatest { limits -> mileage.map { limits.isMileageValid(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // Works like mileageLimits, but for price.
        priceLimits = limitsFlow.flatMapLatest { limits -> price.map { limits.isPriceValid(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, false)

        // distinctUntilChanged stops repeated true or false values from reaching collectors again.
        nextEnabledFlow = combine(recordTypeId, mileageLimits, priceLimits) { typeId, mileageValid, priceValid ->
            typeId != null && mileageValid && priceValid
        }.distinctUntilChanged()

        viewModelScope.launch {
            collectPostInfo(this@PostInfoViewModel, publishLogic, blogId, postId)
        }
    }

    /**
     * Declared after init so that postInfoInputs is already assigned when these initializers run.
     */
    val publishDateState: Flow<DateTime> = postInfoInputs.map(::publishDate)

    val mileageState = postInfoInputs.map(::mileageState)

    /**
     * Currency codes are read again from updateLogic for every PostInfo emitted.
     */
    val priceState = postInfoInputs.map { priceState(it, updateLogic.currencyInfo.items.map { unit -> unit.code }) }

    /** The picked day keeps the time of the publish date. */
    fun onDate(date: DateTime) = updatePublishDate { it.withDate(date.toLocalDate()) }

    /**
     * Replaces the time of day and keeps the date.
     */
    fun onTime(time: LocalTime) = updatePublishDate { it.withTime(time) }

    fun onRecordType(recordTypeId: Int) {
        savedState["savedState_recordType"] = recordTypeId
    }

    fun requestPickDate() {
        // Takes only the current publish date from the flow and sends it as a PickDate event.
        viewModelScope.launch { emitPickDate(publishDateState.first().let(::PickDate)) }
    }

    suspend fun emitPickDate(event: PickDate) = emit(event)

    private fun updatePublishDate(update: (DateTime) -> DateTime) {
        // Reads the stored string directly, so each update starts from the latest saved value;
        // with nothing stored it starts from now.
        val date = DateTime.parse(savedState.get<String>("savedState_publishDate") ?: DateTime().toString())
        // Writing the key makes publishDateInput emit, which flows through postInfoInputs to the
        // date outputs.
        savedState["savedState_publishDate"] = DateFormats.DATE_TIME.format(update(date))
    }
}
