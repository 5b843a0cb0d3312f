package startup

import android.content.ComponentName
import android.content.Context
import androidx.startup.InitializationProvider

/**
 * Runs the androidx.startup initializers the manifest lists under InitializationProvider (the process
 * lifecycle App.onCreate observes among them), as the platform does when it installs the provider.
 * androidx.startup runs each initializer once, however often this is called.
 */
object AppStartup {
    @JvmStatic
    fun initialize(context: Context) {
        val info = context.packageManager.getProviderInfo(ComponentName(context, InitializationProvider::class.java), 0)
        InitializationProvider().attachInfo(context, info)
    }
}
