/*
 * Loads one folder's images through QueryImagesAction; an empty folderPath means no path filter,
 * so images from all folders are returned.
 */
package com.cysaria.v3.ui.image

import android.content.ContentResolver

import com.cysaria.v3.ui.image.model.Image

class ImagesFlowLoader(
    private val contentResolver: ContentResolver,
    private val viewModel: ImageSelectorViewModel,
    private val folderPath: String
) {
    suspend fun run(): List<Image> = QueryImagesAction(contentResolver, viewModel, folderPath).run()
}
