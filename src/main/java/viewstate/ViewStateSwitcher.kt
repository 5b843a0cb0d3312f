package viewstate

import android.view.View
import android.widget.Button
import com.cysaria.R

/**
 * Shows one of a screen's state views at a time: 0 the content, 1 loading, 2 empty, 3 error. A state
 * without a view shows nothing but hides the others.
 */
class ViewStateSwitcher(
    content: View,
    loading: View?,
    error: View?,
    empty: View?,
    private val initialState: Int,
) {
    /** The state views by state. */
    val statesContainers: Map<Int, View?> = mapOf(0 to content, 1 to loading, 2 to empty, 3 to error)

    var state: Int = initialState
        private set

    init {
        setState(initialState, false)
    }

    /** With [animate] the view shown fades in. */
    fun setState(state: Int, animate: Boolean) {
        this.state = state
        statesContainers.forEach { (key, view) ->
            if (key == state) {
                if (animate && view != null && view.visibility != View.VISIBLE) {
                    view.alpha = 0f
                    view.animate().alpha(1f)
                }
                view?.visibility = View.VISIBLE
            } else {
                view?.visibility = View.GONE
            }
        }
    }

    /**
     * The error view's retry button, under [text] when one is given: it brings back the first state
     * and runs [listener].
     */
    fun setOnRestoreErrorClick(text: String?, listener: View.OnClickListener) {
        val button = statesContainers[3]?.findViewById<Button>(R.id.retryButton) ?: return
        if (text != null) {
            button.text = text
        }
        button.setOnClickListener { view ->
            setState(initialState, false)
            listener.onClick(view)
        }
    }
}
