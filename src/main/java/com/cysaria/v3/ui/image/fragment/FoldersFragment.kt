/*
 * Shows the media folders in a two-column grid inside a parent fragment whose view model it
 * shares. onAttach finds the nearest ancestor that handles camera clicks, and onViewCreated hands
 * it to the adapter, so attach must run first. The list reloads from toolbarStateSource, and a
 * folder tap navigates to that folder's images through the shared navigator.
 */
package com.cysaria.v3.ui.image.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.cysaria.R
import com.cysaria.databinding.FragmentFoldersBinding
import com.cysaria.v3.ui.image.ImageSelectorNavItem
import com.cysaria.v3.ui.image.ImageSelectorViewModel
import com.cysaria.v3.ui.image.ToolbarReset
import com.cysaria.v3.ui.image.foldersFlowTransform
import com.shedi.androidkit.navigation.NavigateTo
import app.folder.picker.CameraClickListener
import app.folder.picker.FolderAdapter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch

internal class FoldersFragment : BaseFragment() {
    private val binding by viewBindingLazy(FragmentFoldersBinding::bind)
    /**
     * Scoped to the parent fragment, so this fragment and its parent see the same selection,
     * navigator and toolbar flows.
     */
    private val viewModel by viewModels<ImageSelectorViewModel>(
        ownerProducer = { requireParentFragment() }
    )
    private lateinit var foldersAdapter: FolderAdapter

    private var selectorListener: CameraClickListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        var listener: CameraClickListener? = null
        var curParent: Fragment? = parentFragment
        // Walks up the parent chain and stops at the first CameraClickListener; if none is found,
        // the adapter gets null.
        while (listener == null && curParent != null) {
            if (curParent is CameraClickListener) listener = curParent
            curParent = curParent.parentFragment
        }
        selectorListener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_folders, container, false)

    override fun onResume() {
        super.onResume()
        // Runs each time the folder list comes back into view, for example after returning from a
        // folder's images.
        viewModel.setToolbarState(ToolbarReset)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        foldersAdapter = FolderAdapter(
            cameraCallback = selectorListener,
            folderClickListener = { folder ->
                viewModel.navigator.navigate(
                    NavigateTo(
                        ImageSelectorNavItem.Images(folder.path, folder.name, viewModel.isMultiSelect)
                    )
                )
            }
        )
        // Scroll position is restored only once the adapter has items, so a list that is still
        // loading does not lose it.
        foldersAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        binding.root.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.root.adapter = foldersAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collecting while the view is stopped and ends when the view is
            // destroyed. transformLatest restarts the folder load on each toolbar state and
            // cancels the one in progress.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.toolbarStateSource
                    .transformLatest(view.context.contentResolver.foldersFlowTransform(viewModel))
                    .collectLatest { folders ->
                        foldersAdapter.submitList(folders)
                    }
            }
        }
    }
}
