// Stand-in for Firebase Installations' component registrar (not served here): no installations
// service exists, so the factory gives none.
package com.google.firebase.installations

object FirebaseInstallationsRegistrar {
    @JvmStatic
    fun a(container: Any?): Any? = null
}
