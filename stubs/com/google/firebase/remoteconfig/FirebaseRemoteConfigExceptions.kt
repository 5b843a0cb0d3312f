// Stand-in for Remote Config's fetch errors (not served here).
package com.google.firebase.remoteconfig

open class FirebaseRemoteConfigException(message: String?) : Exception(message)

class FirebaseRemoteConfigFetchThrottledException(val throttleEndTimeMillis: Long) :
    FirebaseRemoteConfigException("Fetch was throttled.")

class FirebaseRemoteConfigServerException(message: String?, val httpStatusCode: Int, val code: Int) :
    FirebaseRemoteConfigException(message)
