package app.base

import android.app.Activity
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.view.KeyEventDispatcher
import androidx.lifecycle.G_2
import androidx.lifecycle.q_2
import androidx.lifecycle.t_2

abstract class BaseActivity : Activity(), q_2, KeyEventDispatcher.Component {
    val savedStateController: t_2 = t_2(this)


    /**
     * Listeners registered for pre-hierarchy dispatch see the key first; otherwise
     * KeyEventDispatcher routes it back through superDispatchKeyEvent.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val window = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(window, event)) true else KeyEventDispatcher.dispatchKeyEvent(this, window, this, event)
    }

    final override fun dispatchKeyShortcutEvent(event: KeyEvent): Boolean {
        val window = window.decorView
        return if (KeyEventDispatcher.dispatchBeforeHierarchy(window, event)) true else super.dispatchKeyShortcutEvent(event)
    }

    /**
     * Must call the Activity default rather than dispatchKeyEvent, or dispatch would recurse into
     * the override above.
     */
    final override fun superDispatchKeyEvent(event: KeyEvent): Boolean {
        return super.dispatchKeyEvent(event)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        G_2.b(this)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Runs before the superclass writes outState.
        savedStateController.g()
        super.onSaveInstanceState(outState)
    }
}
