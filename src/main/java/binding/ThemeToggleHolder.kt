package binding

import android.view.View

/** The light and dark choices of the theme screen, which ClickDispatcher's theme kind tells apart. */
class ThemeToggleHolder(val lightButton: View, val darkButton: View)
