/*
 * Exposes the authorization change flow the activity collects to reload its page.
 */
package com.cysaria.v3.url

import com.cysaria.v3.auth.domain.IsAuthorized
import viewmodel.EventEmitter

class CustomUrlViewModel(isAuthorized: IsAuthorized) : EventEmitter() {
    val authorizedFlow = isAuthorized.changedFlow
}
