package com.cysaria

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import chat.ChatDependencies
import com.cysaria.android.job.ChatWorker
import com.cysaria.android.job.JobHolder
import com.cysaria.android.job.UnreadWorker
import com.cysaria.android.push.PushTokenProvider
import com.cysaria.android.push.PushTokenWorker
import com.cysaria.dagger.LogicModule_ProvideAuthLogicFactory
import com.cysaria.dagger.LogicModule_ProvideChatLogicFactory
import com.cysaria.dagger.LogicModule_ProvideDrive2LogicFactory
import com.cysaria.domain.prefs.NotificationPrefs
import javax.inject.Provider
import tokenjob.PushTokenDependencies
import androidx.work.WorkerFactory
import unreadjob.UnreadDependencies

class DaggerWorkerFactory(val factories: Map<Class<*>, @JvmSuppressWildcards Provider<*>>) : WorkerFactory() {
  @Throws(ClassNotFoundException::class)
  override fun createWorker(appContext: Context, name: String, params: WorkerParameters): ListenableWorker? {
    // An unknown name throws ClassNotFoundException instead of returning null. When several
    // registered subtypes match, map iteration order picks the provider.
    val workerClass = Class.forName(name)
    // Falls back to the first provider registered for a subtype of the requested class.
    val provider = factories[workerClass]
        ?: factories.entries.firstOrNull { (clazz, _) -> workerClass.isAssignableFrom(clazz) }?.value
        ?: return null
    // Each provider must yield a JobHolder whose payload type matches its jobId, or the casts
    // below throw.
    return with(provider.get() as JobHolder) {
      // jobId 0 builds a ChatWorker and 1 an UnreadWorker. Every other value is treated as a push
      // token job.
      when (jobId) {
        0 -> {
          with(payload as ChatDependencies) {
            ChatWorker(appContext, params, (chatLogicFactory as LogicModule_ProvideChatLogicFactory).get())
          }
        }
        1 -> {
          with(payload as UnreadDependencies) {
            // notificationPrefsProvider must be a SwitchingProvider whose value is a
            // NotificationPrefs.
            UnreadWorker(appContext, params, (driveLogicFactory as LogicModule_ProvideDrive2LogicFactory).get(), (notificationPrefsProvider as SwitchingProvider<*>).get() as NotificationPrefs)
          }
        }
        else -> {
          with(payload as PushTokenDependencies) {
            PushTokenWorker(appContext, params, (authLogicFactory as LogicModule_ProvideAuthLogicFactory).get(), (pushHelperProvider as Provider<*>).get() as PushTokenProvider)
          }
        }
      }
    }
  }
}
