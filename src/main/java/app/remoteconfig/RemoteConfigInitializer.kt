/*
 * Task continuation over the owner's FirebaseRemoteConfig: mode 0 starts loading defaults from the
 * XML resource, and any other mode activates fetched values. The incoming task is ignored, and the
 * returned task is what the chain waits on next.
 */
package app.remoteconfig

import com.cysaria.android.R
import com.cysaria.android.integration.RemoteConfigManager
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task

class RemoteConfigInitializer(
    val owner: RemoteConfigManager,
    val mode: Int
) : Continuation<Any?, Task<out Any?>> {

    override fun then(result: Task<Any?>): Task<out Any?> {
        return when (mode) {
            0 -> {
                val firebaseRemoteConfig = owner.firebaseRemoteConfig
                // loads the defaults from the XML resource into the defaults cache
                firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config)
            }
            else -> {
                val firebaseRemoteConfig = owner.firebaseRemoteConfig
                firebaseRemoteConfig.activate()
            }
        }
    }
}
