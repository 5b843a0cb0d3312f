// Stand-in for Firebase's common component registrar (not served here): the helper that makes an
// installer package name safe to report.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun a(value: String): String = value.replace(' ', '_').replace('/', '_')
}
