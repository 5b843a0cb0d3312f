package com.google.common.base

import android.content.pm.PackageManager
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.cysaria.ActionObserver
import com.yandex.authsdk.YandexAuthOptions
import kotlin.reflect.KProperty

/**
 * App helpers that the shrinker merged under one name, picked by [kind]:
 * - kind 0: a fragment's view binding, made from its view on first read and dropped when the view
 *   is destroyed;
 * - kind 15: the installed app that can sign in to Yandex for this one ([i]).
 */
class a_2 private constructor(
    private val kind: Int,
    private val fragment: Fragment?,
    private val factory: ((View) -> ViewBinding)?,
    private val packageName: String?,
    private val packageManager: PackageManager?,
) {
    /** The binding of the current view, or null before the first read and after the view is gone. */
    @JvmField
    var d: ViewBinding? = null

    constructor(fragment: Fragment, factory: (View) -> ViewBinding) : this(0, fragment, factory, null, null)

    constructor(packageName: String, packageManager: PackageManager, options: YandexAuthOptions, kind: Int) :
        this(kind, null, null, packageName, packageManager)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Any, property: KProperty<*>): T {
        d?.let { return it as T }
        val owner = fragment!!
        val binding = factory!!(owner.requireView())
        owner.viewLifecycleOwner.lifecycle.addObserver(ActionObserver(1, this))
        d = binding
        return binding as T
    }

    /** Version and package of an installed Yandex sign-in app. */
    class AuthApp(val appId: String, val version: Int)

    /**
     * The installed app (other than this one) that declares the highest Yandex sign-in version in
     * its meta-data, or null when there is none.
     */
    fun i(): AuthApp? {
        if (kind != 15) return null
        val apps = packageManager!!.getInstalledApplications(PackageManager.GET_META_DATA)
        return apps.asSequence()
            .filter { it.packageName != packageName }
            .mapNotNull { info -> info.metaData?.getInt(VERSION_KEY, 0)?.takeIf { it > 0 }?.let { AuthApp(info.packageName, it) } }
            .maxByOrNull { it.version }
    }

    private companion object {
        const val VERSION_KEY = "com.yandex.auth.VERSION"
    }
}
