package viewmodel

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

/** A view model of this screen, built by [create] with the screen's saved state the first time it is asked for. */
inline fun <reified VM : ViewModel> ComponentActivity.savedStateViewModels(noinline create: (SavedStateHandle) -> VM): Lazy<VM> =
    viewModels { viewModelFactory { initializer { create(createSavedStateHandle()) } } }

/** A view model of this fragment, built by [create] with the fragment's saved state the first time it is asked for. */
inline fun <reified VM : ViewModel> Fragment.savedStateViewModels(noinline create: (SavedStateHandle) -> VM): Lazy<VM> =
    viewModels { viewModelFactory { initializer { create(createSavedStateHandle()) } } }
