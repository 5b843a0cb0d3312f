/*
 * Sets up the publishing screen: a toolbar with a title and navigation handler, and a cancel
 * button. Both send their clicks to ProgressClickListener, with codes 0 and 1. The view model is
 * scoped to the activity, so its publishing state is shared with other fragments of that activity.
 */
package com.cysaria.v3.ui.post.progress

import android.os.Bundle
import android.view.View

import androidx.fragment.app.activityViewModels

import com.cysaria.R

import databinding.FragmentPostPublishProgressBinding

import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel

class PostPublishProgressFragment : BaseFragment() {

    override val layoutId = R.layout.fragment_post_publish_progress
    private val binding by viewBindingLazy(FragmentPostPublishProgressBinding::bind)
    /**
     * Public so that ProgressClickListener can reach publishLogic and the publishing state.
     */
    val viewModel by activityViewModels<CreatePostViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            E(R.string.action_publishing)
            A()
            setNavigationOnClickListener(ProgressClickListener(this@PostPublishProgressFragment, 0))
        }
        with(binding.buttonBar.button) {
            setText(R.string.action_cancel)
            setOnClickListener(ProgressClickListener(this@PostPublishProgressFragment, 1))
        }
    }

    companion object
}
