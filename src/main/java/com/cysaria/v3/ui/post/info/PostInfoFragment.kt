/*
 * Shows a post's info form: a header with mileage, price and publish date, a list of record types
 * and a next button. Its PostInfoViewModel is built from the fragment arguments and the logic held
 * by viewModelFactory, and CreatePostViewModel is shared with the host activity. onViewCreated
 * sets up the views first, then registers date and time result listeners, then collects view-model
 * flows into the views. Date picking goes from a view-model PickDate event to a picker dialog,
 * whose result comes back through the REQUEST_DATE listener into viewModel.onDate.
 */
package com.cysaria.v3.ui.post.info

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import utils.BundleUtils
import com.cysaria.R
import com.cysaria.databinding.FragmentPostInfoBinding
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.post.CreatePostViewModel
import com.vk.api.sdk.okhttp.SdkUtils
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import org.joda.time.LocalTime
import picker.DatePickerDialogFragment
import recordtypes.RecordTypesAdapter
import viewmodel.savedStateViewModels

class PostInfoFragment : BaseFragment() {

    private val binding: FragmentPostInfoBinding by SdkUtils.viewBindingLazy(this, FragmentPostInfoBinding::bind)
    val createPostViewModel: CreatePostViewModel by activityViewModels()
    /**
     * The builder reads blogId from the ARG_POST_TYPE argument and postId from ARG_CAR_ID;
     * requireArguments throws if the fragment has no arguments bundle.
     */
    val viewModel: PostInfoViewModel by savedStateViewModels { savedState ->
        with(viewModelFactory) {
            PostInfoViewModel(
                savedState = savedState,
                blogId = requireArguments().getInt(ARG_POST_TYPE),
                postId = requireArguments().getLong(ARG_CAR_ID),
                publishLogic = publishLogic,
                updateLogic = updateLogic,
                postInfoLimits = limitsUseCase
            )
        }
    }
    /**
     * Lateinit and read inside the view-model builder, so it has to be assigned before that
     * builder runs or the read throws.
     */
    lateinit var viewModelFactory: PostInfoHolder

    /**
     * Assigned in initRecordTypes, which onViewCreated calls before launching the collector that
     * calls submitList on it.
     */
    private lateinit var recordTypesAdapter: RecordTypesAdapter

    override val layoutId: Int = R.layout.fragment_post_info

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        initNextButton()
        initCarHeader()
        initRecordTypes()

        // If the result has no DateTime under RESULT, the lambda returns early and the view model
        // is not called; the time listener below does the same for LocalTime.
        childFragmentManager.setFragmentResultListener(REQUEST_DATE, this) { _, result ->
            viewModel.onDate(result[BundleUtils.RESULT] as? DateTime ?: return@setFragmentResultListener)
        }
        childFragmentManager.setFragmentResultListener(REQUEST_TIME, this) { _, result ->
            viewModel.onTime(result[BundleUtils.RESULT] as? LocalTime ?: return@setFragmentResultListener)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view lifecycle falls below CREATED and runs again
            // when it comes back, so each restore runs once per pass.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch { restoreMileageState() }
                launch { restorePriceState() }
                launch {
                    // Only PickDate is handled; any other event is ignored.
                    viewModel.events.collectLatest {
                        when (it) {
                            is PickDate -> requestPickDate(it.dateTime)
                        }
                    }
                }
                launch {
                    viewModel.publishDateState.collectLatest { dateTime ->
                        binding.header.binding.publishDateView.text =
                            dateTime.toString("dd MMMM yyyy, HH:mm").lowercase()
                    }
                }
                launch {
                    viewModel.recordTypeItemsFlow.collectLatest { recordTypesAdapter.submitList(it) }
                }
                launch {
                    // A null limit gives a null error, so the message is cleared and hidden; a
                    // non-null one shows its maxValue in the text.
                    viewModel.mileageInputErrors().collectLatest { limits ->
                        val error = limits?.let { getString(R.string.post_info_mileage_error, it.maxValue) }
                        binding.header.binding.mileageError.apply {
                            text = error
                            isVisible = !error.isNullOrEmpty()
                        }
                    }
                }
                launch {
                    viewModel.priceInputErrors().collectLatest { limits ->
                        val error = limits?.let { getString(R.string.post_info_price_error, it.maxValue) }
                        binding.header.binding.priceError.apply {
                            text = error
                            isVisible = !error.isNullOrEmpty()
                        }
                    }
                }
                launch {
                    viewModel.nextEnabledFlow.collectLatest {
                        binding.buttonBar.nextButton.isEnabled = it
                    }
                }
            }
        }
    }

    private fun initToolbar() {
        binding.toolbar.apply {
            setTitle(R.string.post_info_title)
            setNavigationIcon(R.drawable.ic_arrow_back)
            setNavigationOnClickListener { requireActivity().onBackPressed() }
        }
    }

    private fun initNextButton() {
        binding.buttonBar.nextButton.apply {
            text = getString(R.string.next)
            setOnClickListener(PostInfoClickListener(this@PostInfoFragment, 1))
        }
    }

    private fun initCarHeader() {
        binding.header.fragment = this
    }

    private fun initRecordTypes() {
        recordTypesAdapter = RecordTypesAdapter { recordType -> viewModel.onRecordType(recordType.id) }
        binding.recordTypesList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = recordTypesAdapter
        }
    }

    private suspend fun restorePriceState() {
        // Only the first emission is used, so later priceState values do not overwrite what the
        // user types.
        val (price, priceUnitCode, priceUnitCodes) = viewModel.priceState.first()
        binding.header.binding.priceEdit.setText(price)
        // Clearing first keeps the unit list from gaining duplicates when this runs again on a
        // later lifecycle pass.
        binding.header.secondaryAdapter.clear()
        binding.header.secondaryAdapter.addAll(priceUnitCodes)
        // Falls back to the first unit when the saved code is not in the list
        val selected = priceUnitCodes.indexOfFirst { it == priceUnitCode }.takeIf { it >= 0 } ?: 0
        // With codes [A, B] and saved code B, indexOfFirst gives 1; with saved code C it gives -1,
        // which becomes 0.
        binding.header.binding.priceUnitSpinner.setSelection(selected)
    }

    private suspend fun restoreMileageState() {
        val (mileage, unitPosition) = viewModel.mileageState.first()
        binding.header.binding.mileageEdit.setText(mileage)
        // The spinner position is the enum ordinal, so the spinner entries must follow the enum's
        // declaration order.
        binding.header.binding.mileageUnitSpinner.setSelection(unitPosition.ordinal)
    }

    /**
     * Only asks the view model; the dialog opens when the view model emits PickDate, which the
     * events collector passes to the private overload below.
     */
    fun requestPickDate() {
        viewModel.requestPickDate()
    }

    private fun requestPickDate(date: DateTime) {
        DatePickerDialogFragment().apply {
            arguments = BundleUtils.bundleOf("arg_date" to date)
        }.show(childFragmentManager, REQUEST_DATE)
    }

    companion object {
        const val REQUEST_DATE = "date_pick"
        const val REQUEST_TIME = "time_pick"

        const val ARG_POST_TYPE = "arg_postType"
        const val ARG_CAR_ID = "arg_carId"
    }
}
