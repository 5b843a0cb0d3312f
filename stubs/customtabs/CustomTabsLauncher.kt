// Stand-in for the shrunk Custom Tabs intent builder: build gives the intent and its start
// animation bundle, made by the served androidx.browser CustomTabsIntent.
package customtabs

import androidx.browser.customtabs.CustomTabsIntent

class CustomTabsLauncher {
    fun build(): Pair<Any, Any?> = CustomTabsIntent.Builder().build().let { it.intent to it.startAnimationBundle }
}
