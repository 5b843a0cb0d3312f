/*
 * Launch screen that shows the splash and lets the presenter drive loading, error and ready
 * states; when ready it opens TabManagerActivity and finishes. In onResume it also handles one
 * incoming image share: the image is copied to cache and its path is passed to CreateSnapActivity.
 * A flag saved in the instance state stops the share from being handled twice after recreation.
 */
package com.cysaria.v3.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import analytics.logEvent
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.cysaria.utils.IntentUtils
import com.cysaria.utils.ext.errorMessage
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.ui.snap.CreateSnapActivity
import databinding.StartupBinding
import com.cysaria.domain.api.exception.InitException
import com.cysaria.v3.TabManagerActivity
import java.io.File
import listeners.ClickHandler as StartupClickListener
import presenters.StartupPresenter
import timber.log.Timber
import views.StartupView

class StartupActivity : PresenterActivity<StartupBinding, StartupPresenter.State, StartupView, StartupPresenter>(),
    StartupView {
    private val binding by lazy(LazyThreadSafetyMode.NONE) { StartupBinding.inflate(layoutInflater) }

    override val viewBinding: StartupBinding get() = binding

    /**
     * Set to true once the incoming share is processed; it survives recreation through the
     * "share_handled" key.
     */
    private var shareHandled = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        shareHandled = savedInstanceState?.getBoolean("share_handled") ?: false
        setContentView(binding.root)
        val splashFrame = binding.splashFrame
        splashFrame.viewTreeObserver.addOnGlobalLayoutListener(
            ScreenHeightLayoutListener(
                splashFrame,
                this,
            ),
        )
        // The retry button's handler is built with 7.
        binding.retryBtn.setOnClickListener(StartupClickListener(7, this))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("share_handled", shareHandled)
    }

    /**
     * Every empty event triggers performUpdates, whatever the requestCode.
     */
    override fun onEmptyEvent(requestCode: Int) {
        presenter.performUpdates()
    }

    override fun onError(throwable: Throwable) {
        // On error the progress bar is hidden and retry and the error message are shown;
        // showLoadingView reverses this.
        binding.progress.visibility = View.GONE
        binding.retryBtn.visibility = View.VISIBLE

        val message = throwable.errorMessage(this)
        with(binding.errorText) {
            text = message
            visibility = View.VISIBLE
        }
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        intent?.let { shareIntent ->
            if (!shareHandled && shareIntent.type?.startsWith("image/") == true) {
                shareHandled = true
                analytics.logEvent("share_image_from_other_app")
                when (shareIntent.action) {
                    Intent.ACTION_SEND -> {
                        // On API 33 and up the typed getter is used; older versions cast the
                        // untyped extra, and anything that is not a Uri becomes null.
                        if (SDK_INT >= TIRAMISU) {
                            shareIntent.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
                        } else {
                            shareIntent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as? Uri
                        }?.let {
                            try {
                                // If the copy returns null or has no path, no activity is started.
                                val file: File? = IntentUtils.copyToCache(this, it)
                                file?.path?.let { path ->
                                    val newIntent = Intent(this, CreateSnapActivity::class.java)
                                        .putExtra("extra_snap_image_path", path)
                                    startActivity(newIntent)
                                }
                            } catch (throwable: Throwable) {
                                // Any failure while copying or starting is only logged; the
                                // startup flow carries on.
                                Timber.e(throwable, "Failed to share to Snap")
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onErrorDialogResult(requestCode: Int, extras: Bundle?) {
    }

    override fun showLoadingView() {
        binding.progress.visibility = View.VISIBLE
        binding.retryBtn.visibility = View.GONE
        binding.errorText.visibility = View.GONE
    }

    /** Init is done: the tabbed screen takes over. */
    override fun showReadyView() {
        startActivity(Intent(this, TabManagerActivity::class.java))
        // finish removes this screen from the back stack, so Back from the tabbed screen does not
        // return here.
        finish()
    }

    /**
     * Init errors reuse the generic error display.
     */
    override fun showInitError(e: InitException) = onError(e)
}
