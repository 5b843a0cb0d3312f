/*
 * Shows a bottom sheet that lists add-content choices from AddContentViewModel in a RecyclerView.
 * Tapping a row maps the item to a numeric type, logs an analytics event, hands the type and an id
 * back through the fragment result API under REQUEST_KEY, and closes the sheet. The injected
 * provider must be set before the view model is first read, because the factory calls it.
 */
package com.cysaria.v3.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import analytics.AnalyticsEventLogger
import analytics.AnalyticsTracker
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.lifecycle.viewmodel.initializer
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysaria.R
import com.cysaria.databinding.FragmentAddContentBinding
import com.cysaria.dagger.android.DaggerBottomSheetDialogFragment
import com.cysaria.v3.content.adapter.AddContentAdapter
import com.cysaria.v3.content.adapter.AddContentItem
import com.cysaria.v3.content.adapter.AddContentItems
import com.vk.api.sdk.okhttp.SdkUtils
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AddContentBottomSheetDialogFragment : DaggerBottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelProvider: UpdateLogicProvider
    /**
     * The factory casts whatever the provider returns, so a different type fails here with a
     * ClassCastException on first access.
     */
    private val viewModel by viewModels<AddContentViewModel> { viewModelFactory { initializer { viewModelProvider.get() as AddContentViewModel } } }

    private val binding: FragmentAddContentBinding by SdkUtils.viewBindingLazy(this, FragmentAddContentBinding::bind)

    private lateinit var addContentAdapter: AddContentAdapter

    @Inject
    lateinit var analytics: AnalyticsTracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_add_content, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter is created in onViewCreated, so it is rebuilt for each new view and clicks
        // route back to onAddContentItemClick.
        addContentAdapter = AddContentAdapter(::onAddContentItemClick)

        with(binding.recyclerView) {
            layoutManager = LinearLayoutManager(context)
            adapter = addContentAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle and restarts whenever it reaches CREATED
            // again; the replayed list then refills the adapter.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops an unfinished submit if a newer list arrives first.
                viewModel.items.collectLatest {
                    addContentAdapter.submitList(it)
                }
            }
        }
    }

    private fun onAddContentItemClick(addContentItem: AddContentItem, i: Int) {
        // Each known item gets a fixed type: first is 0, second is 2 and third is 3; the id is
        // always null, and any other item throws.
        val (type, id) = when (addContentItem) {
            AddContentItems.first -> 0 to null
            AddContentItems.second -> 2 to null
            AddContentItems.third -> 3 to null
            else -> throw NoWhenBranchMatchedException()
        }
        // The analytics name comes from the numeric type, not from the item, so two items with one
        // type log the same name.
        val name = AnalyticsTracker.itemName(type)
        (analytics.eventLogger as AnalyticsEventLogger).logEvent("add_button_checked", "selected_item" to name)
        // The caller reads RESULT_TYPE and RESULT_ID from this bundle through a listener
        // registered under REQUEST_KEY.
        setFragmentResult(REQUEST_KEY, bundleOf(
            RESULT_TYPE to type,
            RESULT_ID to id,
        ))
        // The result is set before dismissing, while the fragment still has its parent fragment
        // manager.
        dismiss()
    }

    /**
     * These keys are the contract with whichever screen listens for the result.
     */
    companion object {
        const val REQUEST_KEY = "add_content_request"
        const val RESULT_TYPE = "add_content_result_type"
        const val RESULT_ID = "add_content_result_id"
    }

}
