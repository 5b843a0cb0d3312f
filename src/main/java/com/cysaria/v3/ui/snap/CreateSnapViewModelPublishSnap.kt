/*
 * Sends PublishSnapEvent through the view model's own emit function.
 */
package com.cysaria.v3.ui.snap

internal suspend fun CreateSnapViewModel.publishSnap() {
    emit(CreateSnapEvent.PublishSnapEvent)
}
