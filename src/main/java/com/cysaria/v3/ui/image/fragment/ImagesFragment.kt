/*
 * Shows one folder's images in a three-column grid and passes taps to a view model shared with the
 * parent fragment. The folder path, folder name and a selection flag travel in the arguments
 * bundle built by newInstance. onViewCreated reads the flag to build the adapter, then collects
 * the view model's image flow for the path. onResume pushes the folder name into the toolbar
 * state. The adapter must exist before collection starts, because collectImages submits each list
 * to it.
 */
package com.cysaria.v3.ui.image.fragment

import app.folder.picker.ImageAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.cysaria.R
import com.cysaria.databinding.FragmentImagesBinding
import com.cysaria.v3.ui.image.FolderImagesState
import com.cysaria.v3.ui.image.ImageSelectorViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ImagesFragment : BaseFragment() {
    private val binding by viewBindingLazy(FragmentImagesBinding::bind)
    /**
     * Scoped to the parent fragment so selections and toolbar state are shared with it;
     * requireParentFragment throws if this fragment is not hosted inside another fragment.
     */
    private val viewModel by viewModels<ImageSelectorViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    lateinit var imagesAdapter: ImageAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_images, container, false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume so the toolbar shows this folder again after the user comes back to
        // it.
        val folderName = requireArguments().getString(ARG_FOLDER_NAME, "")
        viewModel.setToolbarState(FolderImagesState(folderName))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val singleSelect =
            requireArguments().getBoolean(ARG_SINGLE_SELECT, false)
        imagesAdapter = ImageAdapter(singleSelect) { image ->
            viewModel.selectImage(image.image)
        }

        with(imagesAdapter) {
            // Keeps any saved scroll position from being restored until the first non-empty list
            // arrives.
            stateRestorationPolicy =
                RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        }

        with(binding.recyclerView) {
            layoutManager = GridLayoutManager(context, 3)
            adapter = imagesAdapter
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view is destroyed; collectLatest drops an unfinished
            // submit once a newer list arrives.
            repeatOnLifecycle(
                Lifecycle.State.CREATED
            ) {
                collectImages()
            }
        }
    }

    private suspend fun collectImages() {
        val folderPath = requireArguments().getString(ARG_FOLDER_PATH, "")
        viewModel.imagesFlow(
            requireContext().contentResolver,
            folderPath
        ).collectLatest { images ->
            imagesAdapter.submitList(images)
        }
    }

    companion object {
        private const val ARG_FOLDER_NAME = "arg_folderName"
        private const val ARG_FOLDER_PATH = "arg_folderPath"
        private const val ARG_SINGLE_SELECT = "arg_singleSelect"

        /** The images of one folder; check marks show when several images may be chosen. */
        fun newInstance(folderPath: String, folderName: String, isMultiSelect: Boolean) = ImagesFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_FOLDER_PATH, folderPath)
                putString(ARG_FOLDER_NAME, folderName)
                putBoolean(ARG_SINGLE_SELECT, isMultiSelect)
            }
        }
    }
}
