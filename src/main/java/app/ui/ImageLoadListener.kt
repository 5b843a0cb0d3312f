package app.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Forwards Glide results to the two callbacks.
 */
class ImageLoadListener(
    private val onLoadFailed: () -> Unit,
    private val onBitmapLoad: (Bitmap) -> Unit
) : RequestListener<Bitmap> {

    /**
     * Returning true marks the load handled, so Glide does not put the bitmap on the target;
     * onBitmapLoad must show it.
     */
    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean = true.also { it: Boolean -> onBitmapLoad(resource) }

    /**
     * Returning true here also keeps Glide from showing its error drawable on the target.
     */
    override fun onLoadFailed(
        glideexception: GlideException?,
        model: Any?,
        target: Target<Bitmap>,
        isFirstResource: Boolean
    ): Boolean = true.also { it: Boolean -> onLoadFailed() }
}
