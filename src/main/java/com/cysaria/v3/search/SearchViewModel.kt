/*
 * Republishes the authorization change flow of IsAuthorized as authorized for collectors.
 */
package com.cysaria.v3.search

import com.cysaria.v3.auth.domain.IsAuthorized
import base.EventEmitter
import javax.inject.Inject

class SearchViewModel @Inject constructor(isAuthorized: IsAuthorized) : EventEmitter() {

    val authorized = isAuthorized.changedFlow

}
