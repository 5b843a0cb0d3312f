/*
 * Exposes login state to observers: a hot state flow that always holds the current value, and the
 * raw stream of changes.
 */
package com.cysaria.v3

import androidx.lifecycle.viewModelScope

import com.cysaria.v3.auth.domain.IsAuthorized

import viewmodel.EventEmitter
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

class AuthorizedStateViewModel(
    isAuthorized: IsAuthorized,
) : EventEmitter() {
    /**
     * Collection starts at once in the view model scope, and the value is seeded from isLoggedIn()
     * so it is correct before the first emission arrives.
     */
    val authorizedFlow = isAuthorized.isAuthorizedFlow.stateIn(viewModelScope, SharingStarted.Eagerly, isAuthorized.isLoggedIn())
    val authorizedState = isAuthorized.changedFlow
}
