package com.cysaria.v3.ui.common

import dagger.android.support.DaggerFragment
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import events.BaseEvent
import javax.inject.Inject
import org.greenrobot.eventbus.ThreadMode
import app.wrap.k_2

abstract class BaseFragment : DaggerFragment() {

    @Inject
    lateinit var eventBus: u6.d_2

    @Inject
    lateinit var analytics: AnalyticsTracker

    abstract val layoutId: Int

    @k_2(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) = Unit // Do nothing by default

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(layoutId, container, false)

    @CallSuper
    override fun onStart() {
        super.onStart()

        if (!eventBus.e(this)) {
            eventBus.k(this)
            C6.c_2.a.b("Registered class $this")
        }
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()

        if (eventBus.e(this)) {
            eventBus.m(this)
            C6.c_2.a.b("Unregistered class $this")
        }
    }
}
