package navigation

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.app.NavUtils

object ActivityIntents {
    /** The intent of the parent activity the manifest names for [component], or null when it names none. */
    @JvmStatic
    @Throws(PackageManager.NameNotFoundException::class)
    fun getParentIntent(context: Context, component: ComponentName?): Intent? =
        component?.let { NavUtils.getParentActivityIntent(context, it) }
}
