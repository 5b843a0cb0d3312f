/*
 * Sets up the process. It builds the dependency graph once, lazily, and injects its own fields
 * from it. On create it then runs startup, routes INFO, WARN and ERROR logs through a
 * crash-reporting tree, reapplies the UI mode and registers a process-lifecycle observer that
 * queues push token work. Injection must finish before any injected field is read, so
 * ensureInjected runs first in onCreate and inside androidInjector.
 */
package com.cysaria

import android.app.Application
import com.cysaria.dagger.IntegrationModule
import com.cysaria.dagger.LogicModule
import com.cysaria.dagger.NetModule
import com.cysaria.dagger.PresenterModule
import app.remoteconfig.CustomKeyLogger
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject
import startup.AppStartup
import timber.log.Timber

open class App : Application(), androidx.work.Configuration.Provider, HasAndroidInjector {

    /**
     * Volatile lets the unlocked null check in ensureInjected see a value that another thread
     * wrote under the lock.
     */
    @Inject
    @Volatile
    var injector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var appUiMode: UiModeController

    @Inject
    lateinit var settings: DaggerWorkerFactory

    @Inject
    lateinit var crashReportingService: CustomKeyLogger

    fun ensureInjected() {
        if (this.injector == null) {
            synchronized(this) {
                if (this.injector == null) {
                    AppComponent(
                        androidx.lifecycle.L_2(5),
                        LogicModule(),
                        PresenterModule(),
                        IntegrationModule(),
                        NetModule(),
                        this,
                    ).inject(this)

                    // Guards against an inject call that leaves injector unset; throwing here
                    // keeps the !! in androidInjector from failing later.
                    if (this.injector == null) {
                        val msg = "The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication"
                        throw IllegalStateException(msg)
                    }
                }
            }
        }
    }

    /** WorkManager builds its workers with the injected factory. */
    override val workManagerConfiguration: androidx.work.Configuration
        get() = androidx.work.Configuration.Builder().setWorkerFactory(settings).build()

    final override fun androidInjector(): AndroidInjector<Any> {
        ensureInjected()
        return injector!!
    }

    fun injectAndCreate() {
        super.onCreate()
        ensureInjected()
    }

    /**
     * Order matters: the lateinit fields read below throw UninitializedPropertyAccessException
     * unless injectAndCreate has already run.
     */
    final override fun onCreate() {
        injectAndCreate()
        AppStartup.initialize(this)
        Timber.plant(CrashReportingTree(this.crashReportingService))

        this.appUiMode.setUiMode(this.appUiMode.getUiMode())

        androidx.lifecycle.ProcessLifecycleOwner.get().lifecycle.addObserver(ActionObserver(0, this))
    }
}
