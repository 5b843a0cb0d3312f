/*
 * Shows a theme settings screen where the user picks light, dark or system UI mode from three
 * option rows, and a check icon marks the current choice. A click on a row only calls the view
 * model's setUiMode. The icons are redrawn by a coroutine that collects the view model's
 * uiModeFlow, so the screen follows the flow's state rather than the click itself. The first
 * emission of that flow also sets the icon when the screen opens.
 */
package com.cysaria.v3.settings

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.cysaria.R
import com.cysaria.UiMode
import com.cysaria.v3.ui.common.BaseActivity
import databinding.ThemeSettingsBinding
import javax.inject.Provider
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.cysaria.v3.ui.common.factoryViewModels

class ThemeSettingsActivity : BaseActivity() {
    @Inject
    lateinit var viewModelProvider: Provider<UiModeViewModel>
    /**
     * NONE skips lazy's locking. Binding is first read in onCreate, which inflates it before
     * setContentView uses its root.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        ThemeSettingsBinding.inflate(layoutInflater)
    }
    /**
     * viewModelProvider is lateinit, so injection must finish before viewModel is first read.
     */
    val viewModel by factoryViewModels { viewModelProvider.get() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.titleRow.root.setText(R.string.settings_theme)

        with(binding) {
            // One listener shared by all three options; the clicked view picks the mode.
            val onOptionClick = View.OnClickListener { view ->
                when (view) {
                    // The else branch catches systemOption and any other view given this listener.
                    lightOption -> viewModel.setUiMode(UiMode.Light)
                    darkOption -> viewModel.setUiMode(UiMode.Dark)
                    else -> viewModel.setUiMode(UiMode.System)
                }
            }
            lightOption.setOnClickListener(onOptionClick)
            darkOption.setOnClickListener(onOptionClick)
            systemOption.setOnClickListener(onOptionClick)
        }

        lifecycleScope.launch {
            // Collection runs while the activity is at least CREATED and is cancelled when it is
            // destroyed, so updates keep arriving while it is stopped.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                // A StateFlow replays its current value, so the first pass sets the icon for the
                // stored mode, e.g. Dark checks darkOption as soon as collection starts.
                viewModel.uiModeFlow.collectLatest {
                    // Only the selected option shows the check icon.
                    when (it) {
                        UiMode.Light -> {
                            // The arguments are start, top, end, bottom, so ic_done sits at the
                            // end edge, and zero leaves a slot without a drawable.
                            binding.lightOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, R.drawable.ic_done, NO_FLAGS)
                            binding.darkOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                            binding.systemOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                        }
                        UiMode.Dark -> {
                            binding.darkOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, R.drawable.ic_done, NO_FLAGS)
                            binding.lightOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                            binding.systemOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                        }
                        else -> {
                            // This branch runs for System and for any other UiMode value.
                            binding.systemOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, R.drawable.ic_done, NO_FLAGS)
                            binding.lightOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                            binding.darkOption.setCompoundDrawablesRelativeWithIntrinsicBounds(NO_FLAGS, NO_FLAGS, NO_FLAGS, NO_FLAGS)
                        }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * A zero resource id clears that drawable slot instead of setting an icon.
         */
        private const val NO_FLAGS = 0
    }
}
