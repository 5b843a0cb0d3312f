/*
 * Reports whether a user id is stored, as a one-off check and as two flows.
 */
package com.cysaria.v3.auth.domain

import com.cysaria.v3.user.domain.UserIdStorage
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.mapLatest

@OptIn(ExperimentalCoroutinesApi::class)
class IsAuthorized(private val userIdStorage: UserIdStorage) {
    /**
     * mapLatest drops any pending mapping when a new id arrives; only a null id gives false.
     */
    val isAuthorizedFlow: Flow<Boolean> = userIdStorage.userIdFlow().mapLatest { it != null }

    fun isLoggedIn(): Boolean = userIdStorage.preferences.getString("user_id", null) != null

    // Skips values equal to the state at collection start, then emits everything
    val changedFlow: Flow<Boolean> = flow {
        // The initial value is read synchronously when collection starts; with initial false and
        // upstream false, false, true, false, the flow emits true, false.
        val initial = isLoggedIn()
        emitAll(isAuthorizedFlow.dropWhile { it == initial })
    }
}
