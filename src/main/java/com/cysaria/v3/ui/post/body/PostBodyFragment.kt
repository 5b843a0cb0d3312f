/*
 * Drives the post-body screen, where the user edits a title and a body, attaches images and moves
 * on to the next step. Every edit in either field is sent to a saved-state view model. The view
 * model's flows then drive the next button's enabled state and the list of attached images.
 * Tapping an attached image opens a dialog that asks for a caption. It then splices an `<img>`
 * tag, pointing at that image's 1-based index, into the body at the cursor or selection. While the
 * view is at least CREATED, the fields are refilled once from the stored draft.
 */
package com.cysaria.v3.ui.post.body

import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import attachments.ImageAttachmentsAdapter
import com.cysaria.R
import com.cysaria.databinding.FragmentPostBodyBinding
import com.cysaria.utils.IntentUtils as AppUtils
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel
import dimens.getDimensionOrZero
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import spacing.SpacingItemDecoration
import java.util.Locale
import javax.inject.Inject
import androidx.fragment.app.a0_2
import com.vk.api.sdk.okhttp.SdkUtils
import viewmodel.savedStateViewModels

class PostBodyFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_post_body

    internal val binding by viewBindingLazy(FragmentPostBodyBinding::bind)

    /**
     * The view model is built through the injected `viewModelFactory`, so injection has to finish
     * before this lazy property is first read. `requireArguments()` throws if the fragment was
     * created without arguments.
     */
    private val viewModel by savedStateViewModels {
        viewModelFactory.create(
            it,
            requireArguments().getInt(ARG_POST_TYPE),
            requireArguments().getLong(ARG_CAR_ID),
        )
    }

    val activityViewModel = activityViewModels<CreatePostViewModel>()

    @Inject
    lateinit var viewModelFactory: PostBodyPresenterHolder

    /**
     * Assigned in `onViewCreated`; any use before that throws.
     */
    lateinit var imageAttachmentsAdapter: ImageAttachmentsAdapter

    /**
     * The picker hands back the paths of the chosen images, none when it is closed.
     */
    val imagePickerLauncher = registerForActivityResult(a0_2(1)) { paths ->
        (paths as List<*>).forEach { viewModel.onImagePicked(it as String) }
    }

    /**
     * Takes only the first draft emitted. `setText` fires the text watchers added in
     * `onViewCreated`, so the restored values are reported back to the view model. Each cursor is
     * placed at the end of its text.
     */
    private suspend fun restorePostBody() {
        val draft = viewModel.postBodyFlow.first()
        binding.titleEdit.setText(draft.title)
        binding.titleEdit.setSelection(binding.titleEdit.length())
        binding.bodyEdit.setText(draft.body)
        binding.bodyEdit.setSelection(binding.bodyEdit.length())
        // A non-empty body gets focus; otherwise the title does, including when both are empty.
        if (binding.bodyEdit.length() > 0) {
            binding.bodyEdit.requestFocus()
        } else {
            binding.titleEdit.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.run {
            setTitle(R.string.posts_pick_image_title)
            A()
            setNavigationOnClickListener {
                activity?.onBackPressed()
            }
        }

        // The next button and the attach button (199) share `PostBodyClickListener` and differ
        // only by the integer passed.
        binding.buttonBar.button.run {
            text = getString(R.string.posts_next_button_normal)
            setOnClickListener(PostBodyClickListener(this@PostBodyFragment, 2))
        }

        binding.titleEdit.run {
            // Each watcher sends both current texts, so the view model always sees a consistent
            // title/body pair whichever field changed.
            addTextChangedListener {
                viewModel.onTitleChanged(binding.titleEdit.text.toString(), binding.bodyEdit.text.toString())
            }
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    binding.bodyEdit.setCursorVisible(false)
                }
            }
        }

        binding.bodyEdit.run {
            addTextChangedListener {
                viewModel.onBodyChanged(binding.titleEdit.text.toString(), binding.bodyEdit.text.toString())
            }
            // Runs every time the body gains focus, so input-start is logged once per focus gain
            // rather than once per screen.
            setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    analytics.logPostInputStart(requireArguments().getInt(ARG_POST_TYPE))
                    binding.bodyEdit.setCursorVisible(true)
                }
            }
        }

        binding.formatToolbar.editText = binding.bodyEdit

        imageAttachmentsAdapter = ImageAttachmentsAdapter(
            { position, _ ->
                with(requireContext()) {
                    val editText = binding.bodyEdit
                    // A selection made backwards has `selectionStart` greater than `selectionEnd`,
                    // so min and max keep the range ordered. An empty selection yields an empty
                    // string as the dialog's preset text.
                    val selectedText = editText.text.subSequence(
                        minOf(editText.selectionStart, editText.selectionEnd),
                        maxOf(editText.selectionStart, editText.selectionEnd),
                    ).toString()
                    val dialog = SdkUtils.showTextInputDialog(this,
                        R.string.edittext_box_dialog_caption_set_title,
                        R.string.edittext_box_dialog_message_set_title,
                        selectedText,
                        { title ->
                            editText.run {
                                val end = maxOf(selectionStart, selectionEnd)
                                val begin = minOf(selectionStart, selectionEnd)

                                val currentText = editText.text?.toString().orEmpty()
                                val hasTitle = title.isNotEmpty()
                                var titlePart = title

                                // Quotes and angle brackets are replaced so the caption cannot
                                // close the `title` attribute or the tag.
                                val titleEscaped = if (hasTitle) titlePart
                                    .replace("\"", "&quot;")
                                    .replace("<", "&lt;")
                                    .replace(">", "&gt;") else titlePart

                                analytics.logImageAttach(
                                    postType = requireArguments().getInt(ARG_POST_TYPE),
                                    action = "insert",
                                    withText = hasTitle,
                                )

                                val oldTextFirstPart = currentText.substring(0, begin)
                                val oldTextSecondPart = currentText.substring(end)

                                // Check inserting under some edge conditions
                                val paragraphBeginning = when {
                                    oldTextFirstPart.isEmpty() -> ""
                                    oldTextFirstPart.endsWith("\n\n") -> ""
                                    oldTextFirstPart.endsWith("\n") -> "\n"
                                    else -> "\n\n"
                                }
                                // Same rule after the tag, except that an empty remainder still
                                // gets `\n\n`.
                                val paragraphEnding = when {
                                    oldTextSecondPart.startsWith("\n\n") -> ""
                                    oldTextSecondPart.startsWith("\n") -> "\n"
                                    else -> "\n\n"
                                }

                                // `src` is the adapter position plus one. With body `abc`, cursor
                                // at 3, first image and caption `x`, the result is `\n\n<img
                                // src="1" title="x">\n\n`, which is 27 characters long.
                                val inserted = String.format(
                                    Locale.getDefault(),
                                    "%s<img src=\"%d\" title=\"%s\">%s",
                                    paragraphBeginning,
                                    position + 1,
                                    titleEscaped,
                                    paragraphEnding,
                                )
                                val newText = oldTextFirstPart + inserted + oldTextSecondPart
                                // Puts the cursor right after the tag, before the trailing
                                // newlines. In the example above this is 3 + 27 - 2 = 28, inside a
                                // 30-character text.
                                val cursorPosition = begin + inserted.length - paragraphEnding.length
                                setText(newText)
                                setSelection(cursorPosition)
                            }
                        },
                    ) {
                        analytics.logImageAttach(
                            postType = requireArguments().getInt(ARG_POST_TYPE),
                            action = "cancel",
                            withText = false,
                        )
                    }
                    // Displays taller than 1200 pixels get a different message string.
                    if (AppUtils.getDisplayMetrics(requireActivity()).heightPixels > 1200) {
                        dialog.setMessage(this@PostBodyFragment.getString(R.string.edittext_box_dialog_hint_set_title_small))
                    }
                    dialog.show()
                }
            },
            { _, attachment -> viewModel.onRemoveImageClicked(attachment) },
        )

        binding.imageList.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = imageAttachmentsAdapter
            // Keeps up to 30 off-screen item views alive, so scrolling back does not rebind them.
            setItemViewCacheSize(30)
            addItemDecoration(SpacingItemDecoration(context.getDimensionOrZero(), context.getDimensionOrZero()))
        }

        binding.attachButton.setOnClickListener(PostBodyClickListener(this@PostBodyFragment, 0))

        viewLifecycleOwner.lifecycleScope.launch {
            // The block restarts each time the view lifecycle reaches CREATED again and stops
            // below it. Each restart reads the draft again and resubscribes to both flows.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { restorePostBody() }
                launch {
                    viewModel.nextEnabledFlow.collectLatest {
                        binding.buttonBar.button.isEnabled = it
                    }
                }
                launch {
                    viewModel.imageAttachmentsFlow.collectLatest {
                        // The callback runs after the new list is applied, then scrolls to the
                        // newest image. An empty list is skipped because `size - 1` would be -1.
                        imageAttachmentsAdapter.submitList(it) {
                            if (it.isNotEmpty()) binding.imageList.smoothScrollToPosition(it.size - 1)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keys read by the view model factory and the analytics calls. The post type is read with
     * `getInt` and the car id with `getLong`.
     */
    companion object {
        private const val ARG_POST_TYPE = "arg_postType"
        private const val ARG_CAR_ID = "arg_carId"
    }
}
