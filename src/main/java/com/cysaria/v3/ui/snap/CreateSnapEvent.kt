package com.cysaria.v3.ui.snap

/** What the snap editor tells its screen. */
sealed interface CreateSnapEvent {
    /** The snap went to background publishing; the editor closes. */
    object PublishSnapEvent : CreateSnapEvent
}
