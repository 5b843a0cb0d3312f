/*
 * Hosts the post-creation flow, driven by a saved-state view model built from the post type and
 * car id in the launching intent. Two back-press callbacks are switched on and off by view model
 * flows. Stage navigation commands reach the fragment navigation controller only while the
 * activity is started. View model events either finish with RESULT_OK or show a validation
 * snackbar. An event-bus handler and onResume keep the view model's publishing flag in step with
 * the publish logic for the same type and car.
 */
package com.cysaria.v3.ui.post

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.R
import com.cysaria.v3.ui.common.BaseActivity
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import publish.PublishResult as PostPublishResult
import databinding.CreatePostBinding
import analytics.AnalyticsTracker
import javax.inject.Inject
import viewmodel.savedStateViewModels
import com.cysaria.v3.ui.post.PostNavigationController as PostStageFragmentFactory

class CreatePostActivity : BaseActivity() {

    companion object {
        // Default value for the post type extra
        const val DEFAULT_POST_TYPE = 0
    }

    private val viewBinding: CreatePostBinding by viewBinding(CreatePostBinding::inflate)
    private val viewModel: CreatePostViewModel by savedStateViewModels {
        // Missing extras fall back to DEFAULT_POST_TYPE and -1, the same defaults the rest of the
        // activity uses, so all reads agree.
        val postType: Int = intent.getIntExtra("extra_postType", DEFAULT_POST_TYPE)
        val carId: Long = intent.getLongExtra("extra_carId", -1L)

        return@savedStateViewModels viewModelFactory.create(it, postType, carId)
    }

    @Inject
    lateinit var viewModelFactory: CreatePostViewModelFactory

    private lateinit var navController: PostStageFragmentFactory

    private val saveTemplateBackCallback = CreatePostBackCallback(this, 0)

    private val stageBackCallback = CreatePostBackCallback(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)

        val postType = intent.getIntExtra("extra_postType", DEFAULT_POST_TYPE)
        // Only the default type is logged under its own name; any other value, for example 3, is
        // logged as typeToName(1).
        if (postType == DEFAULT_POST_TYPE) analytics.logPostStarted(AnalyticsTracker.typeToName(DEFAULT_POST_TYPE))
        else analytics.logPostStarted(AnalyticsTracker.typeToName(1))

        navController = PostStageFragmentFactory(R.id.fragment_container, supportFragmentManager)
        // The dispatcher gives back presses to the most recently added enabled callback, so
        // stageBackCallback wins over saveTemplateBackCallback when both are enabled.
        onBackPressedDispatcher.addCallback(saveTemplateBackCallback)
        onBackPressedDispatcher.addCallback(stageBackCallback)

        lifecycleScope.launch {
            // CREATED keeps these collectors running while the activity is stopped, so events and
            // back-callback states still update in the background.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    viewModel.events.collectLatest { event ->
                        when (event) {
                            is CreatePostViewModel.Event.PostPublished -> {
                                setResult(Activity.RESULT_OK)
                                finish()
                            }
                            is InvalidPost -> {
                                // Validation codes 0 to 3 each map to a message; any other code
                                // leaves the cause empty, but the snackbar is still shown.
                                val failureCause = when (event.post.validationFailure) {
                                    0 -> getString(R.string.failure_no_text)
                                    1 -> getString(R.string.failure_car_details)
                                    2 -> getString(R.string.failure_record_type)
                                    3 -> getString(R.string.failure_feedback)
                                    else -> ""
                                }

                                Snackbar.make(viewBinding.root, getString(R.string.post_validation_fail, failureCause), Snackbar.LENGTH_LONG)
                                    .show()
                            }
                        }
                    }
                }

                launch {
                    viewModel.saveTemplateNavigationEnabledFlow.collectLatest {
                        saveTemplateBackCallback.isEnabled = it
                    }
                }

                launch {
                    viewModel.isNotFirstStageFlow.collectLatest {
                        stageBackCallback.isEnabled = it
                    }
                }
            }
        }

        lifecycleScope.launch {
            // Collection is cancelled on stop and restarted on start, so navigation commands are
            // not applied to the fragment manager while the activity is stopped.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.navigator.commands.collectLatest(navController::navigate)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPostPublishResultEvent(event: PostPublishResult) {
        // Results for a different post type or car are ignored, and so is any result whose code is
        // 2.
        if (intent.getIntExtra("extra_postType", DEFAULT_POST_TYPE) != event.typeId ||
            intent.getLongExtra("extra_carId", -1L) != event.carId ||
            event.result == 2
        ) {
            return
        }

        viewModel.run {
            // The publish is aborted before the flag is cleared, so the UI stops showing progress
            // only after the publish logic has been told to abort.
            publishLogic.abort(postType, carId)
            postPublishingState.value = false
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.run {
            // The flag is re-read from the publish logic on every resume, so it matches the
            // current publishing state even if results arrived while the activity was paused.
            postPublishingState.value = publishLogic.isPostPublishing(postType, carId)
        }
    }

}
