/*
 * A bottom-sheet dialog fragment that has Dagger inject its members on attach, then hands the
 * injected dispatching injector to anything asking it for an AndroidInjector.
 */
package com.cysaria.dagger.android

import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector
import dagger.android.DispatchingAndroidInjector
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.android.support.AndroidSupportInjection
import android.content.Context

open class DaggerBottomSheetDialogFragment : BottomSheetDialogFragment(), HasAndroidInjector {

    /**
     * Must be filled by AndroidSupportInjection before androidInjector() is read; reading an unset
     * lateinit throws.
     */
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means the fields are set before any superclass attach
        // code runs.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }
}
