package com.cysaria.v3.ui.common

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** A view model of this screen, built by [create] the first time it is asked for. */
inline fun <reified VM : ViewModel> ComponentActivity.factoryViewModels(noinline create: () -> VM): Lazy<VM> =
    viewModels { factoryOf(create) }

/** A view model of this fragment, built by [create] the first time it is asked for. */
inline fun <reified VM : ViewModel> Fragment.factoryViewModels(noinline create: () -> VM): Lazy<VM> =
    viewModels { factoryOf(create) }

fun factoryOf(build: () -> ViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = build() as T
}
