/*
 * Base for fragments bound to a presenter, tying lifecycle callbacks to presenter attachment,
 * EventBus registration and subscription cleanup. The presenter is attached in onResume and
 * detached in onPause, so it holds the view only while the fragment is resumed. The fragment is on
 * the event bus between onStart and onStop. eventBus and presenter are lateinit and must be set
 * before onStart and onResume run.
 */
package com.cysaria.v3.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.cysaria.AppComponent
import com.cysaria.v3.mvp.core.MvpView
import com.cysaria.v3.mvp.core.Presenter
import com.cysaria.v3.ui.common.DriveActivity
import com.cysaria.v3.ui.common.PresenterActivity
import dialogs.ProgressDialogFragment
import events.BaseEvent
import logging.Logger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subscriptions.CompositeSubscription
import analytics.AnalyticsTracker

abstract class BaseFragment<V : MvpView, P : Presenter<V>> : D5.b_2(), MvpView {

    lateinit var eventBus: EventBus
    lateinit var analyticsHolder: AnalyticsTracker
    lateinit var appComponent: AppComponent
    lateinit var presenter: P
    val subscriptions = CompositeSubscription()

    /**
     * Get fragment layout resource id
     * @return fragment layout
     */
    @get:LayoutRes
    abstract val layoutId: Int

    fun refreshActivityContent() {
        // Does nothing when the fragment is detached. The host must be a DriveActivity, or the
        // cast throws.
        val activity = activity as DriveActivity? ?: return
        activity.onContentUpdated()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBaseEvent(event: BaseEvent) {
    }

    final override fun showMessage(message: String?) {
        // A null message is replaced so newInstance always receives a string. The dialog is tagged
        // so hideProgress can find it.
        val dialog = if (message != null) {
            ProgressDialogFragment.newInstance(message)
        } else {
            ProgressDialogFragment.newInstance("")
        }
        dialog.show(parentFragmentManager, "loading_dialog")
    }

    final override fun hideProgress() {
        // Finds the dialog by the tag used in showMessage; if none is showing, nothing happens.
        val dialog = parentFragmentManager.findFragmentByTag("loading_dialog") as ProgressDialogFragment?
        dialog?.dismiss()
    }

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, state: Bundle?): View {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onError(t: Throwable) {
        // Errors are forwarded to a PresenterActivity host and dropped when there is no activity.
        val activity = activity as PresenterActivity<*, *, *, *>? ?: return
        activity.onError(t)
    }

    override fun onPause() {
        super.onPause()
        presenter.detach()
    }

    override fun onResume() {
        super.onResume()
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Presenter state is stored under mvpPresenter so it can be restored later.
        outState.putBundle("mvpPresenter", presenter.saveState())
    }

    override fun onStart() {
        super.onStart()
        // The isRegistered check avoids registering twice, which EventBus rejects with an
        // exception.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
            Logger.info("Registered class $this")
        }
    }

    /**
     * Declared final so subclasses cannot skip unregistering.
     */
    final override fun onStop() {
        super.onStop()
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this)
            Logger.info("Unregistered class $this")
        }
    }

    override fun onDestroyView() {
        // Subscriptions are tied to the view's lifetime and cleared when the view is destroyed.
        subscriptions.clear()
        super.onDestroyView()
    }
}
