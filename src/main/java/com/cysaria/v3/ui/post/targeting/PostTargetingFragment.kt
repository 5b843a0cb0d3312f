/*
 * Lets the user type targeting text for a post, shows how many symbols are left, and hands the
 * next step to the activity's shared CreatePostViewModel. PostTargetingViewModel is built from the
 * fragment arguments, the saved state and a publish logic taken from viewModelFactory. After the
 * view is created, a coroutine on the view lifecycle fills the input from the stored targeting and
 * then renders each count the view model emits.
 */
package com.cysaria.v3.ui.post.targeting

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.R
import com.cysaria.databinding.FragmentPostTargetingBinding
import com.cysaria.v3.ui.activity.MultiTextWatcher
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel
import dialog.MenuItemsListener
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import viewmodel.savedStateViewModels
import kotlin.math.abs

class PostTargetingFragment : BaseFragment(), MenuItemsListener {

    /**
     * Must be set before viewModel is first read, because the view model factory below takes the
     * publish logic from here; reading it unset throws.
     */
    lateinit var viewModelFactory: PostTargetingHolder

    override val layoutId = R.layout.fragment_post_targeting
    val binding: FragmentPostTargetingBinding by viewBindingLazy(FragmentPostTargetingBinding::bind)

    val activityViewModel: CreatePostViewModel by activityViewModels()
    /**
     * Both keys must be in the arguments Bundle, or requireArguments throws when there is no
     * Bundle; a missing key reads as 0.
     */
    val viewModel: PostTargetingViewModel by savedStateViewModels { savedState ->
        PostTargetingViewModel(
            savedState = savedState,
            postType = requireArguments().getInt(ARG_POST_TYPE),
            carId = requireArguments().getLong(ARG_CAR_ID),
            publishLogic = viewModelFactory.state.publishLogicProvider.get()
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            E(R.string.AddTargeting)
            A()
            setNavigationOnClickListener(TargetingClickListener(this@PostTargetingFragment, 0))
        }

        binding.buttonBar.button.apply {
            text = getString(R.string.next)
            setOnClickListener(TargetingClickListener(this@PostTargetingFragment, 1))
        }

        binding.textInput.addTextChangedListener(MultiTextWatcher(1, this))

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Runs before collection starts, so the saved text is back in the input before any
                // count is drawn.
                restoreTargeting()
                viewModel.targetingWrapper.collect() { count ->
                    // A negative count means the text is over the limit
                    val text = when {
                        count >= 0 -> "$count"
                        else       -> getString(R.string.words_out_of_count, abs(count))
                    }
                    binding.symbolsLeft.apply {
                        isEnabled = count >= 0
                        setText(text)
                        // Counts of 20 or fewer turn red: 25 shows "25" in gray, 12 shows "12" in
                        // red, and -3 shows the over-limit string with 3, disabled and red.
                        setTextColor(
                            context.getColor(
                                if (count > 20) R.color.gray_2 else R.color.red_1
                            )
                        )
                    }
                }
            }
        }
    }

    private suspend fun restoreTargeting() {
        // Suspends until the flow yields a value and uses only that first one; the cast throws if
        // it is neither a String nor null.
        val targeting = viewModel.targetingFlow.first()
        binding.textInput.setText(targeting as String?)
    }

    override fun onOptionSelected(id: Int) {
        // Other ids are ignored.
        if (id == 5) activityViewModel.goToNextStage()
    }

    override fun onDialogDismissed(requestId: Int, arguments: Bundle?) = Unit

    companion object {
        const val ARG_POST_TYPE = "arg_postType"
        const val ARG_CAR_ID = "arg_carId"
    }
}
