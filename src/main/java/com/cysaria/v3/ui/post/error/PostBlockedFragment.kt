/*
 * Shows a blocked-post screen whose toolbar navigation button passes a back press to the hosting
 * activity.
 */
package com.cysaria.v3.ui.post.error

import android.os.Bundle
import android.view.View
import com.cysaria.R
import com.cysaria.databinding.FragmentPostBlockedBinding
import com.cysaria.v3.ui.common.BaseFragment
import com.vk.api.sdk.okhttp.SdkUtils

class PostBlockedFragment : BaseFragment() {
    override val layoutId: Int = R.layout.fragment_post_blocked

    /**
     * It is first read in onViewCreated, after the layout named by layoutId exists.
     */
    private val binding: FragmentPostBlockedBinding by SdkUtils.viewBindingLazy(this, FragmentPostBlockedBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            toolbar.setNavigationOnClickListener {
                // The safe call does nothing if the fragment is detached.
                activity?.onBackPressed()
            }
        }
    }
}
