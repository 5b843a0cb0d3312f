/*
 * Inflates or binds the theme settings layout and holds its root LinearLayout, the toolbar, the
 * title row and the three option views. inflate hands a parentless inflation to bind, which looks
 * up each child by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewbinding.ViewBinding
import com.cysaria.R

/** Binding of layout/activity_theme_settings: the toolbar, the section title and the three options. */
class ThemeSettingsBinding private constructor(
    private val rootView: LinearLayout,
    val toolbar: Toolbar,
    val titleRow: TitleRowBinding,
    val lightOption: TextView,
    val darkOption: TextView,
    val systemOption: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    /**
     * Wraps the title row's TextView as a binding of its own, whose root is that single view.
     */
    class TitleRowBinding(private val rootView: TextView) : ViewBinding {
        override fun getRoot(): TextView = rootView
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ThemeSettingsBinding =
            bind(inflater.inflate(R.layout.activity_theme_settings, null, false))

        @JvmStatic
        fun bind(view: View): ThemeSettingsBinding {
            // A root that is not a LinearLayout fails this cast, and a missing id makes
            // requireViewById throw, so the layout and this class must change together.
            val root = view as LinearLayout
            return ThemeSettingsBinding(
                root,
                root.requireViewById(R.id.toolbar),
                TitleRowBinding(root.requireViewById(R.id.titleRow)),
                root.requireViewById(R.id.lightOption),
                root.requireViewById(R.id.darkOption),
                root.requireViewById(R.id.systemOption),
            )
        }
    }
}
