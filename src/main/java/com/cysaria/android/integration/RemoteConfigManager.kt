package com.cysaria.android.integration

import app.remoteconfig.RemoteConfigInitializer
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * Remote config: the defaults from R.xml.remote_config, replaced by fetched values once they are
 * activated.
 */
class RemoteConfigManager {
    val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

    init {
        // Defaults first, so every getter has a value before the first fetch.
        firebaseRemoteConfig.ensureInitialized().continueWithTask(RemoteConfigInitializer(this, 0))
    }

    fun isFlagEnabled(key: String): Boolean = firebaseRemoteConfig.getBoolean(key)

    /** Fetches and activates; [callback] gets the task telling whether new values were activated. */
    fun fetch(callback: (Task<Boolean>) -> Unit) {
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener { callback(it) }
    }

    /** Fetches, then activates what was fetched; [callback] gets the activation task. */
    fun fetchConfig(callback: (Task<out Any?>) -> Unit) {
        firebaseRemoteConfig.fetch()
            .continueWithTask(RemoteConfigInitializer(this, 1))
            .addOnCompleteListener { callback(it) }
    }
}
