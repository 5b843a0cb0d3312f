package platform

import androidx.lifecycle.L_2
import app.wrap.ChatHelper
import javax.inject.Provider

/** The app's in-process event bus; the component caches the one it gives. */
class PermissionSource(private val module: L_2) : Provider<ChatHelper> {
    override fun get(): ChatHelper = ChatHelper()
}
