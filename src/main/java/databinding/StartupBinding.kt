/*
 * Inflates or binds the startup layout and keeps its root ConstraintLayout with the progress bar,
 * error text and retry button found inside it. inflate only inflates with no parent and hands the
 * result to bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/activity_startup: the splash with its progress, error text and retry button. */
class StartupBinding private constructor(
    private val rootView: ConstraintLayout,
    val splashFrame: ConstraintLayout,
    val progress: ProgressBar,
    val errorText: TextView,
    val retryBtn: Button,
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): StartupBinding =
            bind(inflater.inflate(R.layout.activity_startup, null, false))

        @JvmStatic
        fun bind(view: View): StartupBinding {
            // A view that is not a ConstraintLayout fails this cast, and a missing id makes
            // requireViewById throw.
            val root = view as ConstraintLayout
            // The root is passed twice, so splashFrame is the same ConstraintLayout as the root
            // view.
            return StartupBinding(
                root,
                root,
                root.requireViewById(R.id.progress),
                root.requireViewById(R.id.errorText),
                root.requireViewById(R.id.retryBtn),
            )
        }
    }
}
