package com.cysaria.dagger.android

import injection.AndroidInjector
import injection.DayHeaderListener
import injection.DispatchingAndroidInjector
import sheet.BaseBottomSheetDialogFragment
import support.FragmentInjector
import android.content.Context

open class DaggerBottomSheetDialogFragment : BaseBottomSheetDialogFragment(), DayHeaderListener {

    /**
     * Must be filled by FragmentInjector before androidInjector() is read; reading an unset
     * lateinit throws.
     */
    lateinit var androidInjector: DispatchingAndroidInjector

    override fun androidInjector(): AndroidInjector {
        return androidInjector
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so the injector is set before base attach logic.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }
}
