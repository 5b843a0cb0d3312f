/*
 * Lets the user pick an existing album or name a new one for a snap, then hands that choice to a
 * view model scoped to the host activity. The adapter's callbacks write the pick into
 * albumViewModel as either selectedAlbum or selectedChoice. The fragment observes nextEnabledFlow
 * and listItemsFlow to enable the publish button and refresh the list. On publish it takes the
 * first albumTitleFlow value and the privacy switch state and passes both to
 * snapViewModel.updateAlbum.
 */
package com.cysaria.v3.ui.snap.album

import app.snap.list.SnapAlbumAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.cysaria.R
import com.cysaria.databinding.FragmentSnapPickAlbumBinding
import com.cysaria.v3.content.UpdateLogicProvider
import com.cysaria.v3.ui.common.BaseFragment
import com.cysaria.v3.ui.common.factoryViewModels
import com.cysaria.v3.ui.snap.CreateSnapViewModel
import com.cysaria.v3.ui.snap.TargetAlbum
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import logging.Logger

class SnapPickAlbumFragment : BaseFragment() {

    override val layoutId: Int = R.layout.fragment_snap_pick_album

    /**
     * Must be assigned before albumViewModel is first read, because the lazy factory calls get()
     * on it and casts the result to SnapPickAlbumViewModel, which throws if the type differs.
     */
    lateinit var viewModelFactory: UpdateLogicProvider

    lateinit var albumsAdapter: SnapAlbumAdapter
    private val binding: FragmentSnapPickAlbumBinding by com.vk.api.sdk.okhttp.SdkUtils.viewBindingLazy(this, FragmentSnapPickAlbumBinding::bind)
    /**
     * Scoped to the activity, so the album passed to updateAlbum stays available after this
     * fragment is gone.
     */
    private val snapViewModel by activityViewModels<CreateSnapViewModel>()
    private val albumViewModel by factoryViewModels<SnapPickAlbumViewModel> {
        viewModelFactory.get() as SnapPickAlbumViewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding.toolbar) {
            E(R.string.toolbar_pick_album_title)
            A()
            setNavigationOnClickListener { activity?.finish() }
        }
        with(binding.buttonBar.button) {
            setText(R.string.pick_album_publish_button)
            setOnClickListener { publishSelectedAlbum() }
        }

        // A typed new album becomes a TargetAlbum with null as its first argument, while tapping a
        // listed item sets selectedChoice instead; these are two separate view model fields.
        albumsAdapter = SnapAlbumAdapter(
            onAddAlbumChange = { name, isPrivate ->
                albumViewModel.selectedAlbum.value =
                    TargetAlbum(null, name, isPrivate)
            },
            onClick = { albumItem ->
                albumViewModel.selectedChoice.value = albumItem
            }
        )

        with(binding.recycler) {
            layoutManager = LinearLayoutManager(context)
            val headerView = LayoutInflater.from(context)
                .inflate(R.layout.item_snap_album_header, this, false)
            adapter = ConcatAdapter(
                albumsAdapter,
                HeaderAdapter(headerView)
            )
            val dividerColor = context.getColor(R.color.default_line_color)
            addItemDecoration(AlbumDividerDecoration(dividerColor))
        }

        // Runs on the view's lifecycle scope, so both collectors stop when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            setUpToolbarCoroutine()
        }
    }

    /** Next follows the chosen album and the list follows the albums, while the view lives. */
    internal suspend fun setUpToolbarCoroutine() {
        repeatOnLifecycle(Lifecycle.State.CREATED) {
            launch {
                albumViewModel.nextEnabledFlow.collectLatest {
                    binding.buttonBar.button.isEnabled = it
                }
            }

            launch {
                albumViewModel.listItemsFlow.collectLatest {
                    albumsAdapter.submitList(it)
                }
            }
        }
    }

    private fun publishSelectedAlbum() {
        lifecycleScope.launch {
            try {
                // Suspends until albumTitleFlow emits once; any exception from this read or from
                // updateAlbum is only logged, and nothing is published.
                val targetAlbum = albumViewModel.albumTitleFlow.first()
                val setPrivate = binding.switchCompat.isChecked
                snapViewModel.updateAlbum(targetAlbum, setPrivate)
            } catch (e: Exception) {
                Logger.e(e, "Can't publish snap, no selected album")
            }
        }
    }
}
