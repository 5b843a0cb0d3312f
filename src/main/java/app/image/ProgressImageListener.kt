/*
 * A Glide listener hides the progress bar once the image is ready and leaves it visible when
 * loading fails.
 */
package app.image

import databinding.WebFragmentBinding.WebLoadBinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Image request listener for loading image.
 * Handles progress bar visibility.
 *
 * @param progressHolder The [WebLoadBinding] with progress bar. */
 class ProgressImageListener(private val progressHolder: WebLoadBinding) :
  RequestListener<Drawable> {

  override fun onResourceReady(
    resource: Drawable,
    model: Any,
    target: Target<Drawable>?,
    dataSource: DataSource,
    isFirstResource: Boolean
  ): Boolean {
    (progressHolder.webLoadProgress as ProgressBar).visibility = View.GONE
    // Returning false lets Glide still deliver the drawable to the target.
    return false
  }

  override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
    // Returning false leaves failure handling to Glide and the target.
    return false
  }
}
