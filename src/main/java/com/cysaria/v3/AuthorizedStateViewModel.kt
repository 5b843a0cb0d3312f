package com.cysaria.v3

import androidx.lifecycle.viewModelScope

import com.cysaria.v3.auth.domain.IsAuthorized

import k5.EventEmitter

class AuthorizedStateViewModel(
    isAuthorized: IsAuthorized,
) : EventEmitter() {
    /**
     * The flow uses viewModelScope, which is cancelled when this view model is cleared.
     */
    val authorizedFlow = kotlinx.coroutines.flow.h.t(isAuthorized.isAuthorizedFlow, viewModelScope)
    val authorizedState = isAuthorized.changedFlow
}
