package com.cysaria.v3.ui.common

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.CallSuper
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import events.BaseEvent
import g.g_2
import g.h
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import app.wrap.k_2

abstract class BaseActivity : h(), HasAndroidInjector {
    @Inject
    lateinit var analytics: AnalyticsTracker

    // injected activity dependencies
    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var appPrefs: AppPrefsImpl

    @Inject
    lateinit var eventBus: u6.d_2

    init {
        e.b.c("androidx:appcompat", U0.a_2(this))
        E(g_2(this))
    }

    final override fun androidInjector(): AndroidInjector<Any>? = injector

    @k_2(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) = Unit // Do nothing by default

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        }
        val appInjector = application.androidInjector()
        dagger.internal.Preconditions.checkNotNull(appInjector, "%s.androidInjector() returned null", application.javaClass)
        appInjector.inject(this)

        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventBus.e(this)) {
            eventBus.m(this)
        }
    }

    final override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            a().d()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!eventBus.e(this)) {
            eventBus.k(this)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        if (!eventBus.e(this)) {
            eventBus.k(this)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        if (eventBus.e(this)) {
            eventBus.m(this)
        }
    }
}
