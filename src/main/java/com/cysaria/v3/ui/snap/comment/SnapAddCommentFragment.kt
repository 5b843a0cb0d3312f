/*
 * Lets the user type a comment for a snap while showing the snap's image as a preview above the
 * text field. When the view is created, the toolbar, accept button and text field are wired up;
 * then, while the view lifecycle is at least CREATED, the saved comment is restored from
 * SnapAddCommentViewModel before three collectors start for the character count, the button state
 * and the image path. The accept button writes the field's text back into the view model before
 * navigating, so the view model holds the comment across screens. The preview is sized from the
 * decoded bounds or EXIF tags, swapped for odd quarter-turn rotations, and fitted to the screen
 * width and the view's max height before Glide loads it.
 */
package com.cysaria.v3.ui.snap.comment

import javax.inject.Provider
import android.graphics.BitmapFactory
import android.graphics.Point
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import com.cysaria.R
import com.cysaria.databinding.FragmentSnapAddCommentBinding
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.ui.activity.MultiTextWatcher
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.snap.CreateSnapViewModel
import com.vk.api.sdk.okhttp.SdkUtils
import exif.ExifAttributes
import logging.Logger
import signature.LastModifiedSignature
import com.cysaria.v3.ui.common.factoryOf as ViewModelFactory
import java.io.File
import java.io.IOException
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SnapAddCommentFragment : BaseFragment() {
    override val layoutId = R.layout.fragment_snap_add_comment

    private val binding: FragmentSnapAddCommentBinding by SdkUtils.viewBindingLazy(this, FragmentSnapAddCommentBinding::bind)

    /**
     * Without `by`, this holds the Lazy delegate rather than the view model, so callers must read
     * `.value`.
     */
    val activityViewModel = activityViewModels<CreateSnapViewModel>()

    @Inject
    lateinit var viewModelProvider: Provider<SnapAddCommentViewModel>

    /**
     * Built through the injected provider, so viewModelProvider must be injected before viewModel
     * is first read; the fragment's ViewModelStore keeps the one instance it creates.
     */
    val viewModel by viewModels<SnapAddCommentViewModel> {
        ViewModelFactory {
            viewModelProvider.get()
        }
    }
    /**
     * Reads only the first emission, then clears before appending so a rerun of the lifecycle
     * block does not double the text.
     */
    private suspend fun restoreComment() {
        val commentText = viewModel.commentTextFlow.first()
        binding.etComment.editableText.apply {
            clear()
            append(commentText)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            E(R.string.comments)
            A()
            setNavigationOnClickListener {
                requireActivity().onBackPressed()
            }
        }
        with(binding.buttonBar.acceptButton) {
            setOnClickListener {
                // The comment as typed, then on to the album stage.
                viewModel.commentText.value = binding.etComment.text.toString()
                SnapNavClickListener(this@SnapAddCommentFragment, 2).onClick(it)
            }
        }
        with(binding.etComment) {
            requestFocus()
            addTextChangedListener(MultiTextWatcher(2, this@SnapAddCommentFragment))
        }
        binding.cvPhoto.setOnClickListener {
            requireActivity().onBackPressed()
        }
        // repeatOnLifecycle reruns this block each time the view lifecycle reaches CREATED and
        // cancels the child collectors when it falls below; since restoreComment suspends first,
        // the collectors start only after the text is restored.
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                restoreComment()
                launch {
                    viewModel.remainingCharsFlow.collectLatest {
                        binding.tvRemaining.apply {
                            // A negative count means the text is over the limit: -5 is shown
                            // through the format string with 5, while 0 or more prints as plain
                            // digits.
                            text =
                                if (it < 0) {
                                    getString(R.string.remaining_chars_digits_format, abs(it))
                                } else {
                                    it.toString()
                                }
                            // Gray while more than 20 characters remain, red at 20 or fewer,
                            // overflow included.
                            setTextColor(context.getColor(if (it > 20) R.color.gray_dim else R.color.red))
                        }
                    }
                }
                launch {
                    viewModel.limitedTextFlow.collectLatest {
                        binding.buttonBar.acceptButton.isEnabled = it
                    }
                }
                launch {
                    // Each emission is an image file path; null means there is nothing to preview
                    // yet.
                    viewModel.snapTextState.collectLatest { path ->
                        if (path == null) return@collectLatest
                        // inJustDecodeBounds reads only the header into bitmapOptions, so no pixel
                        // memory is allocated and only outWidth and outHeight are used.
                        val bitmapOptions = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                        BitmapFactory.decodeFile(path, bitmapOptions)
                        val width = bitmapOptions.outWidth
                        val height = bitmapOptions.outHeight
                        Logger.debug("setImageUri, path $path, bitmap dimens, w $width h $height")
                        val width2: Int
                        val height2: Int
                        // A zero side sends the lookup to the EXIF ImageWidth and ImageLength
                        // tags, with 0 as their default; an IOException leaves both at 0.
                        if (width == 0 || height == 0) {
                            val exifDimens = try {
                                val exif = ExifAttributes(path)
                                intArrayOf(exif.getInt(0, "ImageWidth"), exif.getInt(0, "ImageLength"))
                            } catch (e: IOException) {
                                Logger.error(e, "getDimensionsFromExif")
                                intArrayOf(0, 0)
                            }
                            width2 = exifDimens[0]
                            height2 = exifDimens[1]
                            Logger.debug("setImageUri, path $path, exif dimens, w $width2 h $height2")
                        } else {
                            width2 = width
                            height2 = height
                        }
                        //It is needed to account for EXIF rotation values
                        val file = File(path)
                        // The rotation is in degrees, so 90 gives 1 and 270 gives 3; odd quarter
                        // turns swap the sides, e.g. a 4000x3000 file rotated 90 is laid out as
                        // 3000x4000.
                        val exifOrientation = IntentUtils.getExifRotation(file).first / 90
                        val isOddOrientation = exifOrientation % 2 == 1
                        val targetWidth = if (!isOddOrientation) width2 else height2
                        val targetHeight = if (!isOddOrientation) height2 else width2
                        @Suppress("DEPRECATION")
                        val display = activity?.windowManager?.defaultDisplay
                        if (display != null) {
                            val point = Point()
                            display.getSize(point)
                            val padding = resources.getDimensionPixelSize(R.dimen.feed_pics_space)
                            val fixedWidth = point.x - padding * 2
                            val fixedHeight = binding.ivPhoto.maxHeight
                            // Fit the image to the available width, then shrink it to the view's max height
                            val widthScale = fixedWidth / targetWidth.toFloat()
                            var calcWidth = targetWidth * widthScale
                            var calcHeight = targetHeight * widthScale
                            val heightScale = fixedHeight / calcHeight
                            if (heightScale < 1F) {
                                calcWidth *= heightScale
                                calcHeight *= heightScale
                            }
                            val finalWidth = calcWidth.toInt()
                            val finalHeight = calcHeight.toInt()
                            Logger.debug("setImageUri, path $path, final dimens w $finalWidth h $finalHeight")
                            val request = Glide.with(this@SnapAddCommentFragment)
                                .load(file)
                                .signature(LastModifiedSignature(file.lastModified()))
                            val context = requireContext()
                            val hostActivity = activity
                            if (hostActivity != null) {
                                val color = hostActivity.getColor(R.color.gray_light)
                                // mutate() gives this drawable its own state, so the tint does not
                                // spread to other users of the same resource.
                                val placeholder = context.getDrawable(R.drawable.abc_ic_clear_material)
                                    ?.mutate()
                                    ?.apply { setTint(color) }
                                var builder = request.apply(RequestOptions.placeholderOf(placeholder))
                                    .transition(DrawableTransitionOptions.withCrossFade())
                                // Zero sizes, as when no dimensions could be read, skip the
                                // override and leave sizing to Glide and the view.
                                if (finalWidth != 0 && finalHeight != 0) {
                                    builder = builder.apply(RequestOptions().fitCenter().override(finalWidth, finalHeight))
                                }
                                builder.into(binding.ivPhoto)
                            }
                        }
                    }
                }
            }
        }
    }

}
