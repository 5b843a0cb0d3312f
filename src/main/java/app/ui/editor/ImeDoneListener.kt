/*
 * Hides the keyboard and consumes the action for Done or unspecified editor actions. All other
 * actions go to default handling.
 */
package app.ui.editor

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import keyboard.hideKeyboard

class ImeDoneListener : TextView.OnEditorActionListener {
  override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    val isDone = actionId == EditorInfo.IME_ACTION_UNSPECIFIED || actionId == EditorInfo.IME_ACTION_DONE
    if (isDone) {
      v!!.hideKeyboard()
    }
    return isDone
  }
}
