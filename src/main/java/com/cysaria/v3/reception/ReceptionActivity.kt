/*
 * Hosts a sign-up web page in a WebPageFragment under a toolbar and reacts to link events from
 * that page. Depending on the event, it starts VK, Yandex or helper-based social sign-in, closes
 * the screen, or defers to the superclass. The activity result launchers are registered in
 * onCreate and only fired later from tryHandleUrl, so that order must hold. Presenter errors are
 * routed by exception type to dialogs. One dialog's request code comes back through onEmptyEvent,
 * which launches the app package or opens its store page.
 */
package com.cysaria.v3.reception

import E.ErrorDialogs
import M.SocialAuthData
import U1.ReceptionBinding
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.commit
import androidx.lifecycle.lifecycleScope
import com.cysaria.R
import com.cysaria.domain.api.exception.ApiHttpException
import com.cysaria.domain.api.exception.ApiResponseException
import com.cysaria.utils.IntentUtils
import com.cysaria.v3.auth.social.SocialAuthContract
import com.cysaria.v3.auth.social.SocialAuthHelper
import com.cysaria.v3.ui.common.PresenterActivity
import com.cysaria.v3.url.WebPageFragment
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKScope
import com.yandex.authsdk.YandexAuthLoginOptions
import com.yandex.authsdk.YandexAuthOptions
import g2.ZalroLixRequest
import kotlinx.coroutines.launch
import dialogs.AlertDialogFragment
import alerts.AlertDialogBuilder

class ReceptionActivity: PresenterActivity<ReceptionBinding, Unit, ReceptionView, ReceptionPresenter>(), ReceptionView {

    override val viewBinding: ReceptionBinding
        get() = binding

    private val binding: ReceptionBinding by lazy { ReceptionBinding.inflate(layoutInflater) }

    //region WEB
    private var webFragment: WebPageFragment? = null

    /**
     * The fragment's title argument wins over the web view title even when it is empty. So an
     * argument of "" becomes null through ifBlank and yields the reception string resource, not
     * the page title. With no fragment, the resource is used as well.
     */
    override fun onContentUpdated() {
        viewBinding.toolbar.titleView.text = webFragment?.let {
            (it.arguments?.getString("title")
                ?: it.binding?.webView?.title)?.ifBlank { null }
                ?: getString(R.string.reception_title)
        } ?: getString(R.string.reception_title)
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        // The toolbar is shown exactly when isVisible is false and hidden when it is true.
        viewBinding.toolbar.root.visibility = if (!isVisible) View.VISIBLE else View.GONE
    }

    /**
     * True means the event was consumed here. False for ids 17 and 26 leaves it to the caller, and
     * URLs with no match go to the superclass.
     */
    override fun tryHandleUrl(notificationId: Int, url: String): Boolean {
        when (notificationId) {
            17, 26 -> return false

            31 -> lifecycleScope.launch { socialAuthHelper.signIn(this@ReceptionActivity) }

            // Both sign-in launchers are lateinit properties set in onCreate, so reaching these
            // branches before onCreate would throw.
            28 -> vkSignInResult.launch(arrayListOf(VKScope.EMAIL, VKScope.OFFLINE))

            29 -> yandexSignInResult.launch(YandexAuthLoginOptions(null, null, true, null, null, null))

            else -> when (url) {
                "https://www.autoportal.example/" -> finish()

                "https://www.autoportal.example/my/messages/" -> finish()

                "https://www.autoportal.example/my/notifications/" -> finish()

                else -> {
                    // URL matches are exact strings, so a missing trailing slash or an added query
                    // falls through to here.
                    return super.tryHandleUrl(notificationId, url)
                }
            }
        }
        return true
    }

    private fun showRegistrationPage(url: String) {
        // Looking up by the "registration" tag finds a fragment the fragment manager restored
        // after recreation, so the URL is loaded into it rather than a duplicate being added.
        val fragment = supportFragmentManager.findFragmentByTag("registration") as WebPageFragment?
        webFragment = fragment

        if (fragment == null) {
            val newFragment = WebPageFragment().apply {
                arguments = bundleOf(
                    "url" to url,
                )
            }
            // Passing true allows state loss, so the add does not throw if the activity state has
            // already been saved.
            supportFragmentManager.commit(true) {
                add(R.id.webFragmentContainer, newFragment, "registration")
            }
            webFragment = newFragment
        } else {
            fragment.binding?.webView?.loadUrl(url)
        }
    }
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(viewBinding.root)
        // With the window drawn behind the system bars, the inset listener must pad the root or
        // content would sit under them. Returning the insets unconsumed still passes them on to
        // child views.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        ViewCompat.setOnApplyWindowInsetsListener(viewBinding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            viewBinding.root.updatePadding(top = systemBars.top, bottom = systemBars.bottom)
            insets
        }

        viewBinding.toolbar.backButton.setOnClickListener { finish() }

        // registerForActivityResult must run before the activity is started, which is why both
        // launchers are created here and not when sign-in is requested.
        vkSignInResult = registerForActivityResult(SocialAuthContract(VK.authManager), ReceptionListener(this, 0))

        val zalroLixOptions = YandexAuthOptions(this)
        val zalroLixRequest = ZalroLixRequest().apply {
            options = zalroLixOptions
            context = this@ReceptionActivity
            com.google.common.base.a_2(packageName, packageManager, zalroLixOptions, 15).i()?.let {
                if (it.version >= 2) {
                    Uri.parse("content://com.yandex.passport.authsdk.provider.${it.appId}")
                }
            }
        }
        yandexSignInResult = registerForActivityResult(SocialAuthContract(zalroLixRequest), ReceptionListener(this, 1))

        // region Диспатчер политик назад для вебфрагментов
        onBackPressedDispatcher.addCallback {
            // Back first steps through the web view's history. With no history left, or no
            // fragment at all, it closes the activity.
            webFragment?.let {
                if(it.binding?.webView?.canGoBack() == true) {
                    webFragment?.goBackInHistory()
                } else {
                    finish()
                }
            } ?: finish()
        }
        // endregion

        if (intent.action == "actionEmail") {
            // The email action opens the page at its email anchor and sets the toolbar title right
            // away.
            showRegistrationPage("https://www.autoportal.example/reception/#email")
            viewBinding.toolbar.titleView.text = getString(R.string.reception_title)
        } else {
            showRegistrationPage("https://www.autoportal.example/reception/")
        }
    }
    //endregion

    //region MIscellaneous
    private lateinit var vkSignInResult: ActivityResultLauncher<Collection<VKScope>>
    private lateinit var yandexSignInResult: ActivityResultLauncher<YandexAuthLoginOptions>
    private val socialAuthHelper = SocialAuthHelper(this, this)

    override fun onEmptyEvent(eventId: Int) {
        when (eventId) {
            OPEN_APPLICATION_EVENT -> {

                var isInstalled = true
                try {
                    // From API 33 the overload taking PackageInfoFlags is used, since the
                    // int-flags overload is deprecated there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getPackageInfo(
                            "com.cysaria",
                            PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong())
                        )
                    } else {
                        packageManager.getPackageInfo("com.cysaria", PackageManager.GET_ACTIVITIES)
                    }
                } catch (err: PackageManager.NameNotFoundException) {
                    // A missing package opens its store page instead of launching.
                    isInstalled = false
                    IntentUtils.openGooglePlayByPackage(this, "com.cysaria")
                }

                if (isInstalled) {
                    startActivity(packageManager.getLaunchIntentForPackage("com.cysaria"))
                }

                // The activity finishes in both cases, whether the app was launched or its store
                // page was opened.
                finish()
            }
        }
    }

    override fun onErrorDialogResult(code: Int, data: Bundle?) {
    }

    override fun onError(error: Throwable) {
        if (error is ApiResponseException) {
            // Code 1005 gets a cancelable yes/no dialog carrying OPEN_APPLICATION_EVENT as its
            // request code. Other response codes show a generic dialog with the exception message,
            // and HTTP errors go to ErrorDialogs by status code.
            if (error.code == 1005) {
                AlertDialogBuilder(this)
                    .setCancelable(true)
                    .setRequestCode(OPEN_APPLICATION_EVENT)
                    .setTitle(getString(R.string.user_deleted_error_title))
                    .setMessage(getString(R.string.user_deleted_error))
                    .setPositiveButton(getString(R.string.yes))
                    .setNegativeButton(getString(R.string.no))
                    .build()
                    .show(supportFragmentManager, AlertDialogFragment::class.java.simpleName)
            } else {
                showErrorDialog(error.code, error.localizedMessage)
            }
        } else if (error is ApiHttpException) {
            ErrorDialogs.show(this, error.code)
        } else {
            super.onError(error)
        }
    }

    fun performSocialLogin(result: SocialAuthData) {
        (presenter as ReceptionPresenter).socialLogin(result)
    }

    /**
     * Подставить URL в веб вью
     */
    fun loadUrl2(url: String?) {
        // A null URL closes the screen instead of loading anything.
        if (url == null) finish()
        else {
            // The old page's title is cleared before the new URL starts loading.
            viewBinding.toolbar.titleView.text = null
            webFragment?.apply {
                binding?.webView?.loadUrl(url)

                binding?.webView?.notifyHistoryChanged()
            }
        }
    }
    //endregion

    private companion object {
        /**
         * Код запроса диалога, предлагающего открыть приложение
         */
        const val OPEN_APPLICATION_EVENT = 4
    }
}
