/*
 * Static forwarders to Context's attribution-tag calls; the object is marked RequiresApi(30), so
 * callers must check the SDK level before using it.
 */
package compat

import android.content.Context
import androidx.annotation.RequiresApi

/** Context calls added in API 30. */
@RequiresApi(30)
object Api30ContextCompat {
    @JvmStatic
    fun getAttributionTag(context: Context): String? = context.attributionTag

    @JvmStatic
    fun createAttributionContext(context: Context, attributionTag: String?): Context =
        context.createAttributionContext(attributionTag)
}
