/*
 * Static forwarders to Context's device id and device context calls; RequiresApi(34) means callers
 * check the SDK level first.
 */
package compat

import android.content.Context
import androidx.annotation.RequiresApi

/** Context calls added in API 34. */
@RequiresApi(34)
object Api34ContextCompat {
    @JvmStatic
    fun getDeviceId(context: Context): Int = context.deviceId

    @JvmStatic
    fun createDeviceContext(context: Context, deviceId: Int): Context = context.createDeviceContext(deviceId)
}
