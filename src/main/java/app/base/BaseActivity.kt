/*
 * Gives a plain platform Activity a lifecycle and routes key events through the androidx
 * KeyEventDispatcher. onCreate injects ReportFragment so lifecycle events reach the registry
 * exposed as lifecycle. A key event consumed by dispatchBeforeHierarchy on the decor view stops
 * there; otherwise the dispatcher runs and calls superDispatchKeyEvent to reach the platform
 * handling.
 */
package app.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ReportFragment

abstract class BaseActivity : Activity(), LifecycleOwner, KeyEventDispatcher.Component {
    val savedStateController: LifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = savedStateController


    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val window = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(window, event)) true else KeyEventDispatcher.dispatchKeyEvent(this, window, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val window = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(window, event)) true else super.dispatchKeyShortcutEvent(event)
    }

    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ReportFragment.injectIfNeededIn(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Moving to CREATED before super runs means observers of savedStateController see the
        // lifecycle drop back once state is being saved.
        savedStateController.currentState = Lifecycle.State.CREATED
        super.onSaveInstanceState(outState)
    }
}
