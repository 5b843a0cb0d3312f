/*
 * Resets the saved snap index to zero whenever the current snap or the device's external image
 * store changes, unless the snap still points to an existing local image file.
 */
package com.cysaria.v3.ui.snap

import android.content.ContentResolver
import android.provider.MediaStore
import com.cysaria.utils.ext.contentChangesFlow
import java.io.File
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter

internal suspend fun CreateSnapViewModel.collectSnapImageChanges(contentResolver: ContentResolver) {
    // Both flows must emit once before anything passes; after that, a change on either side
    // re-sends the latest snap.
    publishLogic.snapFlow().combine(
        contentResolver.contentChangesFlow(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        )
    ) { snap, _ ->
        snap
    }
        // Only snaps without an existing local image get through
        .filter { snap ->
            snap == null ||
                snap.imagePathLocal.isNullOrEmpty() ||
                !File(snap.imagePathLocal).exists()
        }
        .collectLatest { resetSnapIndex() }
}
