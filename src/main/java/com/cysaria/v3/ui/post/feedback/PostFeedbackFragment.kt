/*
 * A screen that edits the feedback part of a post. Taps, switch changes and typing in the two
 * inputs go to a PostFeedbackViewModel built from the fragment arguments and a saved-state handle.
 * Collectors started on view creation copy that view model's flows back into the switch, the
 * content visibility, the flags, the next button and the character counter. The input texts are
 * restored once from the view model's stored state. A CreatePostViewModel scoped to the host
 * activity is shared with other fragments of that activity.
 */
package com.cysaria.v3.ui.post.feedback

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.R
import com.cysaria.databinding.FragmentPostFeedbackBinding
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.savedStateViewModels

class PostFeedbackFragment : BaseFragment() {
    companion object {
        /**
         * These are the keys the view model lambda reads: the post type as an Int and the car id
         * as a Long. requireArguments throws if the fragment has no arguments.
         */
        private const val ARG_POST_TYPE = "arg_postType"
        private const val ARG_CAR_ID = "arg_carId"
    }

    override val layoutId = R.layout.fragment_post_feedback

    private val binding by viewBindingLazy { FragmentPostFeedbackBinding.bind(it) }

    @Inject
    lateinit var viewModelFactory: PostFeedbackHolder

    /**
     * This is created lazily on first access, so it must not be touched before the arguments are
     * set. The holder receives both arguments plus the value that savedStateViewModels supplies as
     * the handle.
     */
    val viewModel: PostFeedbackViewModel by savedStateViewModels {
        this.viewModelFactory.getInstance(
            argPostType = this.requireArguments().getInt(ARG_POST_TYPE),
            argCarId = this.requireArguments().getLong(ARG_CAR_ID),
            handle = it,
        )
    }

    val publishViewModel: CreatePostViewModel by activityViewModels()

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        with(this.binding) {
            this.toolbar.E(R.string.trade_feedback_screen_title)
            this.toolbar.A()
            this.toolbar.setNavigationOnClickListener(FeedbackClickListener(this@PostFeedbackFragment, 0))

            this.buttonBar.button.setText(this@PostFeedbackFragment.getString(R.string.trade_feedback_location_save))
            this.buttonBar.button.setOnClickListener(FeedbackClickListener(this@PostFeedbackFragment, 1))

            // When the collector below sets isChecked, this listener fires again only if the value
            // actually changes, so the round trip through the view model settles.
            this.feedbackSwitch.setOnCheckedChangeListener { _, isChecked ->
                this@PostFeedbackFragment.viewModel.changeFeedbackState(feedbackEnabled = isChecked)
            }

            // The index passed to each watcher tells the two inputs apart.
            this.firstInput.addTextChangedListener(PostFeedbackTextWatcher(this@PostFeedbackFragment, 0))
            this.secondInput.addTextChangedListener(PostFeedbackTextWatcher(this@PostFeedbackFragment, 1))

            // Both action buttons share a single listener instance
            val actionClickListener = FeedbackClickListener(this@PostFeedbackFragment, 2)
            this.rightAction.setOnClickListener(actionClickListener)
            this.leftAction.setOnClickListener(actionClickListener)

            // The scope belongs to the view lifecycle, so every collector is cancelled when the
            // view is destroyed. Inside it, the block runs while the fragment is at least CREATED.
            this@PostFeedbackFragment.viewLifecycleOwner.lifecycleScope.launch {
                this@PostFeedbackFragment.repeatOnLifecycle(Lifecycle.State.CREATED) {
                    // This runs in its own child coroutine so that waiting on first() does not
                    // delay the collectors beside it.
                    launch { this@PostFeedbackFragment.restoreInputState() }

                    launch {
                        this@PostFeedbackFragment.viewModel.feedbackEnabled.collectLatest { feedbackEnabled ->
                            this@PostFeedbackFragment.binding.feedbackSwitch.isChecked = feedbackEnabled
                            this@PostFeedbackFragment.binding.postFeedbackContentContainer.isVisible = feedbackEnabled
                        }
                    }

                    launch {
                        this@PostFeedbackFragment.viewModel.feedbackPositive.collectLatest { isPositive ->
                            this@PostFeedbackFragment.binding.feedbackPositiveFlag.isVisible = isPositive
                            this@PostFeedbackFragment.binding.feedbackNegativeFlag.isVisible = isPositive.not()
                        }
                    }
                    launch {
                        this@PostFeedbackFragment.viewModel.nextEnabledFlow.collectLatest { nextEnabled ->
                            this@PostFeedbackFragment.binding.buttonBar.button.isEnabled = nextEnabled
                        }
                    }

                    launch {
                        this@PostFeedbackFragment.viewModel.remainingChars.collectLatest { symbolsCount ->
                            val symbolsCounterTv = this@PostFeedbackFragment.binding.symbolsCounter

                            // A negative count means the text is over the limit. For example, -5
                            // shows the symbol_warning string formatted with 5.
                            symbolsCounterTv.text =
                                if (symbolsCount >= 0) {
                                    symbolsCount.toString()
                                } else {
                                    this@PostFeedbackFragment.getString(R.string.symbol_warning, abs(symbolsCount))
                                }

                            // 20 characters left or fewer turn red.
                            val symbolsColorRes =
                                if (symbolsCount <= 20) {
                                    R.color.red_70
                                } else {
                                    R.color.green_50
                                }

                            val symbolsColor = symbolsCounterTv.context.getColor(symbolsColorRes)
                            symbolsCounterTv.setTextColor(symbolsColor)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only the first emission is read, so text that reaches the view model through the watchers is
     * never pushed back into the fields while the user types.
     */
    private suspend fun restoreInputState() {
        val (companyText, feedbackText) = this.viewModel.feedbackInputState.first()

        with(this.binding) {
            // The pair's first component fills secondInput and its second fills firstInput.
            // setText also fires the text watchers, so the restored values travel back to the view
            // model.
            this.secondInput.setText(companyText)
            this.firstInput.setText(feedbackText)
        }
    }
}
