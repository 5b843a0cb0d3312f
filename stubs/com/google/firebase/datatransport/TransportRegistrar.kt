// Stand-in for Firebase's transport component registrar (not served here): no transport exists,
// so each factory gives none.
package com.google.firebase.datatransport

object TransportRegistrar {
    @JvmStatic
    fun a(container: Any?): Any? = null

    @JvmStatic
    fun b(container: Any?): Any? = null

    @JvmStatic
    fun c(container: Any?): Any? = null
}
