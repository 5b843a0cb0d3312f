/*
 * Plain holder that bundles the API client, API preferences and ClearAuth for auth code.
 */
package com.cysaria.v3.auth.domain

import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.prefs.ApiPrefs

class AuthDependencies(
    val api: Drive2Api,
    val apiPrefs: ApiPrefs,
    val clearAuth: ClearAuth
)
