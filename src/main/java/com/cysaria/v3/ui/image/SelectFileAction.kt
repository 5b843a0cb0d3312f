/*
 * Builds an Image for a file on disk and hands it to the view model's selectImage. Only the header
 * is decoded, for width and height. The name drops the last extension, so "IMG_1.jpg" becomes
 * "IMG_1". The date is the current time in milliseconds. The file is read on whatever thread calls
 * run.
 */
package com.cysaria.v3.ui.image

import android.graphics.BitmapFactory

import com.cysaria.v3.ui.image.model.Image

import java.io.File

import org.joda.time.DateTime

class SelectFileAction(private val file: File, private val viewModel: ImageSelectorViewModel) {
    fun run() {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(this.file.absolutePath, options)
        val name = this.file.name.substringBeforeLast(".")
        val path = this.file.absolutePath
        val millis = DateTime().millis
        val image = Image(name, path, millis, options.outWidth, options.outHeight)
        viewModel.selectImage(image)
    }
}
