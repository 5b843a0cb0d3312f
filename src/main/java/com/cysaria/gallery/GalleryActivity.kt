/*
 * Shows a swipeable viewer over the image URLs of a GalleryContent passed in the launching intent,
 * with a position counter, an HTML description and a bottom menu. onCreate reads the content,
 * finishes if it is absent, restores the selected index from saved state, hands the URL list to
 * the viewer, then sizes the bottom menu and wires insets and click listeners. Menu code such as
 * GalleryMenuItemListener reads galleryContent, binding, currentItem and
 * storagePermissionLauncher, and calls saveImageLocally, so these stay public. Saving loads the
 * bitmap with Glide and reports the outcome in a Snackbar.
 */
package com.cysaria.gallery

import android.os.Build
import android.os.Bundle
import android.text.Html
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.fragment.app.a0_2
import app.click.ClickDispatcher
import com.google.android.material.snackbar.Snackbar
import logging.Logger
import app.ui.ImageLoadListener
import app.util2.ResourceUtil
import app.view.ViewAttachListener
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import com.cysaria.R
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.model.GalleryContent
import com.cysaria.v3.ui.common.BaseActivity
import compat.IntentExtras
import html.HtmlParser
import insets.InsetsCallback
import viewbinding.GalleryBinding

class GalleryActivity : BaseActivity() {

    /**
     * LazyThreadSafetyMode.NONE skips locking, so the binding must only be touched from one
     * thread; the first access in onCreate inflates it.
     */
    val binding: GalleryBinding by lazy(LazyThreadSafetyMode.NONE) {
        GalleryBinding.inflate(layoutInflater)
    }

    /**
     * Assigned in onCreate only when the intent carries content; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var galleryContent: GalleryContent
    @JvmField var initialized: Boolean = true
    /**
     * Written by GalleryMenuItemListener from galleryContent.currentItem before each menu action,
     * and read by its branches.
     */
    @JvmField var currentItem: GalleryContent.Item? = null

    /**
     * Registered as a property initializer because activity result launchers have to be registered
     * before the activity reaches STARTED.
     */
    val storagePermissionLauncher = registerForActivityResult(a0_2(3), GalleryResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Below API 33 the deprecated getSerializableExtra is used; any value that is not a
        // GalleryContent becomes null through the safe cast.
        val content = if (Build.VERSION.SDK_INT < 33) {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(EXTRA_GALLERY_CONTENT)
        } else {
            IntentExtras.readGalleryContent(intent)
        } as? GalleryContent

        if (content != null) {
            galleryContent = content
            if (savedInstanceState != null) {
                // -1 marks "nothing saved", which keeps the index that came with the intent.
                val savedIndex = savedInstanceState.getInt(STATE_POSITION, -1)
                if (savedIndex != -1) {
                    galleryContent.selectedIndex = savedIndex
                }
            }
            updateCounter(galleryContent.selectedIndex)

            binding.viewer.present(
                galleryContent.itemList.map { it.url },
                galleryContent.selectedIndex,
                GalleryActivityHolder(this)
            )

            val screenHeight = IntentUtils.getDisplayMetrics(this).heightPixels
            // A 2400 px tall screen gives 2400 / 3.5 = 685.7, truncated to 685 px on the next
            // line.
            val menuOffset = screenHeight / 3.5
            ConstraintSet().also { set ->
                set.clone(binding.content)
                val bottomHeight: Int = menuOffset.toInt()
                val bottomContainerChildId: Int = R.id.bottomMenuContainer
                val mBottomContainerChild = set.getConstraint(bottomContainerChildId)
                mBottomContainerChild.layout.mHeight = bottomHeight
                set.applyTo(binding.content)
                binding.content.setConstraintSet(null)
                binding.content.requestLayout()
            }

            // A negative selectedIndex falls back to the first item.
            val startingIndex = if (galleryContent.selectedIndex < 0) DEFAULT_INDEX else galleryContent.selectedIndex
            showDescription(galleryContent.getItem(startingIndex))

            // Request insets now, or once the container gets attached.
            val bottomContainer = binding.bottomContainer
            if (bottomContainer.isAttachedToWindow) {
                bottomContainer.requestApplyInsets()
            } else {
                bottomContainer.addOnAttachStateChangeListener(ViewAttachListener(1))
            }
            ViewCompat.setOnApplyWindowInsetsListener(bottomContainer, InsetsCallback(26))
            val listener = GalleryMenuClickListener(this)
            binding.menuButton.setOnClickListener(listener)
            binding.closeButton.setOnClickListener(listener)
        } else {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Read back in onCreate so a recreated activity reopens on the same item.
        outState.putInt(STATE_POSITION, galleryContent.selectedIndex)
        super.onSaveInstanceState(outState)
    }

    /**
     * Fades the root to transparent over 150 ms before the real finish runs; this includes the
     * finish called in onCreate when there is no content.
     */
    override fun finish() {
        binding.root
            .animate()
            .alpha(0f)
            .setDuration(150)
            .withEndAction { super.finish() }
            .start()
    }

    fun updateCounter(position: Int) {
        // With position 2 and five items the counter gets 3 and 5; position -1 is shown as the
        // first item.
        val adjustedPosition = if (position < 0) DEFAULT_INDEX else position
        binding.counter.text = getString(R.string.gallery_counter_template, adjustedPosition + 1, galleryContent.itemList.size)
    }

    /**
     * A null item or description clears the text, and a blank description hides the view. HTML is
     * parsed with HtmlParser on API 24 and up, and with the deprecated Html.fromHtml below that.
     */
    fun showDescription(item: GalleryContent.Item?) {
        // rawDescription is kept so that visibility is decided on the unparsed text, not the
        // Spanned result.
        val rawDescription = item?.description
        val description = rawDescription?.let {
            if (Build.VERSION.SDK_INT >= 24) {
                HtmlParser.fromHtml(it)
            } else {
                @Suppress("DEPRECATION")
                Html.fromHtml(it)
            }
        }
        with(binding.description) {
            text = description
            isVisible = !rawDescription.isNullOrBlank()
        }
    }

    fun saveImageLocally(item: GalleryContent.Item) {
        ResourceUtil.logEvent(analytics.eventLogger, "image_gallery_action_save_locally_on_click")

        val imageLoadListener = ImageLoadListener(
            onLoadFailed = {
                analytics.eventLogger.logEvent(
                    "share_image_failure",
                    "where" to "bitmap_load_fail",
                )
            },
            onBitmapLoad = { bitmap ->
                try {
                    // The returned Uri is handed to the Snackbar action.
                    val uri = IntentUtils.saveImageToGallery(this, bitmap, item.nameTemplate)
                    Snackbar.make(binding.root, R.string.gallery_action_image_saved_message, Snackbar.LENGTH_SHORT)
                        .setAction(R.string.gallery_action_image_saved_go_to_gallery, ClickDispatcher(this, 3, uri))
                        .show()
                } catch (t: Throwable) {
                    Logger.instance.e(t, "saveImage")
                    Snackbar.make(binding.root, R.string.gallery_action_image_save_failed_message, Snackbar.LENGTH_SHORT).show()
                }
            }
        )
        // The future returned by submit is discarded; the bitmap or failure arrives only through
        // imageLoadListener.
        Glide.with(this)
            .asBitmap()
            .load(item.url)
            .listener(imageLoadListener)
            .submit()
    }

    companion object {
        /**
         * Intent extra key under which callers pass the GalleryContent.
         */
        private const val EXTRA_GALLERY_CONTENT = "EXTRA_GALLERY_CONTENT"
        private const val DEFAULT_INDEX = 0
        /**
         * Bundle key for the selected index across recreation.
         */
        private const val STATE_POSITION = "statePosition"
    }
}
