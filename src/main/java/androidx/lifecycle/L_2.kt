package androidx.lifecycle

import android.content.Context
import android.content.Intent
import android.os.Looper
import com.cysaria.v3.url.CustomUrlActivity

/**
 * App code that the shrinker merged under this name: the app module handed to the component and
 * its providers ([kind] 5), and static helpers.
 */
class L_2(@JvmField val kind: Int) {

    companion object {
        /**
         * The intent of the in-app page screen for [url]; [isModal] closes it with back. [defaults]
         * is the shrinker's mask of the arguments left at their defaults.
         */
        @JvmStatic
        fun h(context: Context, url: String, isModal: Boolean, defaults: Int): Intent =
            CustomUrlActivity.createIntent(context, url, isModal)

        /** Whether the caller runs on the main thread. */
        @JvmStatic
        fun j(): Boolean = Looper.myLooper() == Looper.getMainLooper()
    }
}
