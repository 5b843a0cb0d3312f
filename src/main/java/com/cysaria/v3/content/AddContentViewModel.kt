/*
 * Holds the add-content choices as a shared flow that replays the latest list. It emits one fixed
 * list, once, when the view model is created.
 */
package com.cysaria.v3.content

import androidx.lifecycle.viewModelScope
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.v3.content.adapter.AddContentItem
import com.cysaria.v3.content.adapter.AddContentItems
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import viewmodel.EventEmitter as BaseViewModel

class AddContentViewModel(
    val updateLogic: UpdateLogic
) : BaseViewModel() {

    // Replays the last list so a collector that subscribes after the initial emit still receives it
    private val _items = MutableSharedFlow<List<AddContentItem>>(replay = 1)
    val items: SharedFlow<List<AddContentItem>> = _items.asSharedFlow()

    init {
        viewModelScope.launch {
            // listOfNotNull drops the two nulls, so the list is just [first] and the sheet shows a
            // single row.
            val newItems = (emptyList<AddContentItem>() + listOfNotNull(AddContentItems.first, null, null))
            _items.emit(newItems)
        }
    }
}
