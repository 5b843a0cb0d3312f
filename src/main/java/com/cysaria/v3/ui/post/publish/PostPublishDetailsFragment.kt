/*
 * Shows a post's comment and public-visibility switches with a toolbar and a publish button. The
 * per-fragment view model is built from saved state, the fragment arguments and the injected
 * holder's publish logic. The switches mirror the view model's publish-details flow while the view
 * is at least created.
 */
package com.cysaria.v3.ui.post.publish

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.R
import com.cysaria.databinding.FragmentPostPublishDetailsBinding
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import viewmodel.savedStateViewModels

class PostPublishDetailsFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_post_publish_details

    private val binding by viewBindingLazy(FragmentPostPublishDetailsBinding::bind)
    val activityViewModelDelegate = activityViewModels<CreatePostViewModel>()
    /**
     * The lambda reads viewModelFactory and requireArguments lazily, so it works only once
     * injection has run and arguments are set; the first access happens in onViewCreated.
     */
    @JvmField val postViewModelDelegate = savedStateViewModels { savedState ->
        val factory = viewModelFactory
        PostPublishDetailsViewModel(
            savedState = savedState,
            postType = requireArguments().getInt("arg_postType"),
            carId = requireArguments().getLong("arg_carId"),
            publishLogic = factory.state.publishLogicProvider.get()
        )
    }

    private val postViewModel by postViewModelDelegate

    @Inject
    lateinit var viewModelFactory: PostPublishHolder

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.apply {
            E(R.string.create_post_title)
            A()
            setNavigationOnClickListener(PublishActionClickListener(this@PostPublishDetailsFragment, 0))
        }

        (binding.buttonBar.button as Button).apply {
            text = getString(R.string.publish_button_label)
            setOnClickListener(PublishActionClickListener(this@PostPublishDetailsFragment, 1))
        }

        // The int pairs each switch with its row: 1 for comments and 0 for public, matching the
        // row listeners.
        binding.commentsSwitch.setOnCheckedChangeListener(PostPublishSwitchListener(this, 1))
        binding.commentsLayout.setOnClickListener(ToggleClickListener(binding, 1))

        binding.publicSwitch.setOnCheckedChangeListener(PostPublishSwitchListener(this, 0))
        binding.publicLayout.setOnClickListener(ToggleClickListener(binding, 0))

        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops an unfinished update when a newer value arrives.
                postViewModel.publishDetailsFlow.collectLatest { publishDetails ->
                    binding.apply {
                        // Setting isChecked here still fires the change listeners above whenever
                        // the value differs.
                        commentsSwitch.isChecked = publishDetails.isCommentsEnabled
                        publicSwitch.isChecked = publishDetails.isPublic
                    }
                }
            }
        }
    }

    companion object

}
