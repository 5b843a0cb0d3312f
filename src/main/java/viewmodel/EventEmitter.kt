package viewmodel

import androidx.lifecycle.ViewModel

/** The base of the app's view models. */
abstract class EventEmitter : ViewModel()
