package com.cysaria.v3.ui.image

import android.content.ContentResolver
import com.cysaria.v3.ui.image.model.FolderListItem
import com.cysaria.v3.ui.image.model.Image
import kotlinx.coroutines.flow.FlowCollector

/** The images of the folder at [folderPath] (all images when it is null or empty), newest first. */
suspend fun ContentResolver.imagesFlowTransform(viewModel: ImageSelectorViewModel, folderPath: String?): List<Image> =
    ImagesFlowLoader(this, viewModel, folderPath.orEmpty()).run()

/** Turns each media access state into the camera tile followed by the folders it lets the picker read. */
@Suppress("UNCHECKED_CAST")
fun ContentResolver.foldersFlowTransform(
    viewModel: ImageSelectorViewModel,
): suspend FlowCollector<List<FolderListItem>>.(ImageSelectorBase) -> Unit = { access ->
    FoldersFlowFlatMap(this@foldersFlowTransform, viewModel).run(this as FlowCollector<Any>, access)
}
