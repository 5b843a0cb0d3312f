/*
 * Base activity that injects its fields from the application's injector before the platform
 * onCreate runs, then keeps itself subscribed to the shared event bus while it is in use.
 * Registration happens in onPostCreate and again in onStart, each guarded by isRegistered so it
 * never happens twice. It is undone in onStop and onDestroy. Subclasses also get lazy view
 * bindings, an up button that goes through the back dispatcher, and a no-op event handler they may
 * override.
 */
package com.cysaria.v3.ui.common

import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import androidx.annotation.CallSuper
import com.cysaria.domain.prefs.impl.AppPrefsImpl
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import events.BaseEvent
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

abstract class BaseActivity : AppCompatActivity(), HasAndroidInjector {
    @Inject
    lateinit var analytics: AnalyticsTracker

    // injected activity dependencies
    @Inject
    @JvmField
    var injector: DispatchingAndroidInjector<Any>? = null

    @Inject
    lateinit var appPrefs: AppPrefsImpl

    @Inject
    lateinit var eventBus: EventBus

    /**
     * Returns the injected dispatcher, which fragments of this activity are injected from; it
     * stays null until onCreate has called inject.
     */
    final override fun androidInjector(): AndroidInjector<Any>? = injector

    /** The binding of this activity's layout, inflated on its first read. */
    fun <T : ViewBinding> viewBinding(inflate: (LayoutInflater) -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) { inflate(layoutInflater) }

    /**
     * Gives the class a subscriber method, which the event bus requires before it accepts a
     * registration; subclasses override it to react to a BaseEvent on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) = Unit // Do nothing by default

    override fun onCreate(savedInstanceState: Bundle?) {
        val application = application
        // Fails at once when the application cannot supply an injector, naming the application's
        // class in the message.
        if (application !is HasAndroidInjector) {
            throw RuntimeException(
                "${application.javaClass.canonicalName} does not implement ${HasAndroidInjector::class.java.canonicalName}"
            )
        }
        val appInjector = application.androidInjector()
        dagger.internal.Preconditions.checkNotNull(appInjector, "%s.androidInjector() returned null", application.javaClass)
        appInjector.inject(this)

        // Injection comes first, so fields such as appPrefs and eventBus are set before
        // super.onCreate restores fragments or subclass code reads them.
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }

    /**
     * Final, so every subclass treats the home (up) item as a back press; any other item gets the
     * default handling.
     */
    final override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }

    final override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    @CallSuper
    override fun onStop() {
        super.onStop()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
        }
    }
}
