/*
 * Base fragment that inflates the layout named by layoutId and keeps itself registered with the
 * injected event bus from onStart to onStop, logging each change. The isRegistered checks keep a
 * repeated start or stop from registering or unregistering twice. The no-op onBaseEvent gives the
 * class a subscriber method, which the bus needs before it accepts the registration.
 */
package com.cysaria.v3.ui.common

import D5.b_2
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.CallSuper
import events.BaseEvent
import javax.inject.Inject
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseFragment : b_2() {

    @Inject
    lateinit var eventBus: EventBus

    @Inject
    lateinit var analytics: AnalyticsTracker

    abstract val layoutId: Int

    /** The binding of this fragment's current view, bound on each read. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) = Unit // Do nothing by default

    /**
     * Passing false for attachToRoot leaves it to the fragment manager to add the returned view to
     * the container.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) =
        inflater.inflate(layoutId, container, false)

    @CallSuper
    override fun onStart() {
        super.onStart()

        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
            Logger.debug("Registered class $this")
        }
    }

    @CallSuper
    final override fun onStop() {
        super.onStop()

        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
            Logger.debug("Unregistered class $this")
        }
    }
}
