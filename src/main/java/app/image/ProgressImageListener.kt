package app.image

import K1.g_2
import L1.h
import binding.WebLoadBinding

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ProgressBar

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

/**
 * Image request listener for loading image.
 * Handles progress bar visibility.
 *
 * @param progressHolder The [WebLoadBinding] with progress bar. */
 class ProgressImageListener(private val progressHolder: WebLoadBinding) :
  g_2<Drawable> {

  /**
   * A successful load hides the progress bar, and GONE also frees its layout space.
   */
  override fun a(
    resource: Drawable,
    model: Any,
    target: h<Drawable>,
    dataSource: DataSource
  ): Boolean {
    (progressHolder.progressBar as ProgressBar).visibility = View.GONE
    return false
  }

  /**
   * A failed load leaves the progress bar untouched. Both callbacks return false.
   */
  override fun e(e: GlideException?, target: h<Drawable>): Boolean {
    return false
  }
}
