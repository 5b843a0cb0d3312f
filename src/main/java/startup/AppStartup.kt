package startup

import android.content.Context
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.AppInitializer

/**
 * The start-up initializers App.onCreate depends on: the process lifecycle its observer listens to.
 * androidx.startup runs each one once, whether its provider or this call comes first.
 */
object AppStartup {
    @JvmStatic
    fun initialize(context: Context) {
        AppInitializer.getInstance(context).initializeComponent(ProcessLifecycleInitializer::class.java)
    }
}
