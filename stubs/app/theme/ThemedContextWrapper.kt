package app.theme

import android.content.Context
import android.content.res.Resources
import android.view.ContextThemeWrapper

// Stand-in for the shrunk themed context of androidx.core's drawable loading: a context that
// answers with the theme it was given.
class ThemedContextWrapper(base: Context) : ContextThemeWrapper(base, 0) {
    var overrideTheme: Resources.Theme? = null

    override fun getTheme(): Resources.Theme = overrideTheme ?: super.getTheme()
}
