/*
 * Runs the snap-creation screen. It builds a CreateSnapViewModel from the intent's image path, the
 * content resolver and saved state, then reacts to the view model's flows. While the activity is
 * at least CREATED, a publish event returns RESULT_OK and finishes, and stage changes toggle the
 * back callback. While STARTED, navigator commands are passed to the stage navigator created in
 * onCreate.
 */
package com.cysaria.v3.ui.snap

import android.os.Bundle
import androidx.activity.w_2
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.v3.ui.common.BaseActivity
import com.cysaria.v3.ui.image.ImageSelectionListener
import javax.inject.Inject
import viewmodel.savedStateViewModels
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CreateSnapActivity : BaseActivity(), ImageSelectionListener {

    /**
     * The lambda reads viewModelFactory, so the view model must not be touched before injection
     * fills that field.
     */
    private val viewModel: CreateSnapViewModel by savedStateViewModels { savedState ->
        CreateSnapViewModel(
            intent.getStringExtra(EXTRA_SNAP_IMAGE_PATH),
            contentResolver,
            savedState,
            viewModelFactory.state.get()
        )
    }

    @Inject
    lateinit var viewModelFactory: SnapBodyHolder

    lateinit var navController: SnapStageFragmentFactory

    private val onBackPressedCallback = w_2(this)

    companion object {

        private const val EXTRA_SNAP_IMAGE_PATH = "extra_snap_image_path"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_snap)
        // First argument is the id of the container that hosts the stage fragments
        navController = SnapStageFragmentFactory(R.id.snap_stage_container, supportFragmentManager)
        onBackPressedDispatcher.addCallback(onBackPressedCallback)
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.events.collectLatest {
                        when (it) {
                            is CreateSnapEvent.PublishSnapEvent -> {
                                setResult(RESULT_OK)
                                finish()
                            }
                        }
                    }
                }
                launch {
                    viewModel.stageUiFlow.collectLatest {
                        // The callback intercepts back presses at every stage except PickPhoto.
                        onBackPressedCallback.isEnabled = it !is PickPhoto
                    }
                }
            }
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Navigation commands are handled only while STARTED, so fragment changes happen
                // while the activity is visible.
                viewModel.navigator.commands.collectLatest {
                    navController.navigate(it)
                }
            }
        }
    }

    override fun onImagesSelected(paths: ArrayList<String>) {
        // Only the first path is used; an empty list throws IndexOutOfBoundsException.
        viewModel.setImagePath(paths[0])
    }
}
