/*
 * Base activity that binds an MVP presenter to the screen and routes links to intents, dialogs and
 * other screens. The presenter is attached in onResume and detached in onPause, so it reaches the
 * view only in between, and its state goes into the saved bundle. parseUrl hides the keyboard,
 * classifies a link with UrlUtils and hands the numeric type to tryHandleUrl. That method pushes
 * whether the type is 8 into stateSubject, then opens the matching target. Login errors flow from
 * showErrorDialog to onErrorDialogResult, which are linked by REQUEST_LOGIN_ERROR.
 */
package com.cysaria.v3.ui.common

import alerts.AlertDialogBuilder
import androidx.annotation.CallSuper
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBinding
import com.google.android.material.snackbar.Snackbar
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.cysaria.R
import com.cysaria.domain.api.exception.ApiHttpException
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.utils.UrlUtils
import com.cysaria.utils.ext.errorMessage
import com.cysaria.v3.content.AddContentBottomSheetDialogFragment
import com.cysaria.v3.mvp.core.MvpView
import com.cysaria.v3.mvp.core.Presenter
import com.cysaria.v3.settings.ThemeSettingsActivity
import com.cysaria.v3.ui.activity.ChatActivity
import com.cysaria.v3.ui.snap.CreateSnapActivity
import dialogs.DialogResultListener
import dialogs.ProgressDialogFragment
import java.net.URISyntaxException
import javax.inject.Inject
import logging.Logger
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription
import analytics.trackEvent

abstract class PresenterActivity<VB : ViewBinding, S, V : MvpView, P : Presenter<V>> : DriveActivity(), MvpView, DialogResultListener {

    @Inject
    lateinit var presenter: P

    /**
     * Subclasses supply the binding; onError and the share branch of tryHandleUrl use its root as
     * the snackbar anchor.
     */
    abstract override val viewBinding: VB

    @Inject
    lateinit var updateLogic: UpdateLogic

    /**
     * Sets the inherited subscription container and state subject while the object is built; the
     * subject starts at false and replays its latest value to each new subscriber.
     */
    init {
        subscriptions = CompositeSubscription()
        stateSubject = BehaviorSubject.create(false)
    }

    override fun openChat(userId: String) {
        if (presenter.isLoggedIn) {
            Logger.info("openChatByUserId with user: $userId")

            // A user id that is not a number is dropped without any message, even for a logged-in
            // user; a numeric id goes to ChatActivity as a Long under "id".
            userId.toLongOrNull()?.let {
                Intent(this, ChatActivity::class.java)
                    .putExtra("id", it)
                    .apply { startActivity(this) }
            }
        } else {
            Toast.makeText(this, getString(R.string.authorize_to_chat), Toast.LENGTH_LONG).show()
        }
    }

    override fun onEmptyEvent(eventType: Int) = Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Listens for fragment results under "add_content_request"; because the listener is tied
        // to this activity's lifecycle, it is removed when the activity is destroyed.
        supportFragmentManager.setFragmentResultListener("add_content_request", this, B.H_2(26, this))
    }

    /**
     * Authentication failures are only logged to analytics with the activity's class name, and the
     * user sees nothing; any other error appears as a short snackbar on the binding's root.
     */
    override fun onError(t: Throwable) {
        if (t is ApiHttpException && t.isAuthException) {
            analytics.eventLogger.logEvent(
                    "onAuthFailure",
                    Pair("activity", javaClass.simpleName)
            )
        } else {
            Snackbar.make(viewBinding.root, t.errorMessage(this), Snackbar.LENGTH_SHORT).show()
        }
    }

    @CallSuper
    final override fun onPause() {
        super.onPause()
        // Final so no subclass can skip the detach; from here until the next onResume, the
        // presenter holds no view.
        presenter.detach()
    }

    @CallSuper
    override fun onResume() {
        super.onResume()
        // The cast is not checked at runtime, so the concrete activity must implement V for the
        // presenter's calls on the view to work.
        @Suppress("UNCHECKED_CAST")
        presenter.attach(this as V)
    }

    @CallSuper
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Presenter state is stored under "mvpPresenter" after the superclass has written its own
        // state.
        outState.putBundle("mvpPresenter", presenter.saveState())
    }

    /**
     * Handles the result of the dialog built by showErrorDialog, reading the same "details" key
     * that showErrorDialog puts in PARAM_PARAMS. With missing or empty details nothing more
     * happens; otherwise a second dialog shows them under the log title with only an OK button.
     */
    override fun onErrorDialogResult(requestCode: Int, result: Bundle?) {
        if (requestCode == REQUEST_LOGIN_ERROR) {
            val details = result?.getString("details")

            if (!details.isNullOrEmpty()) {
                val builder = AlertDialogBuilder(this)
                builder.args.putString("PARAM_TITLE", getString(R.string.log))
                builder.args.putString("PARAM_MESSAGE", details)
                builder.args.putString("PARAM_POSITIVE_BUTTON_TEXT", getString(R.string.dialog_ok))
                builder.build()
                    .show(supportFragmentManager, TAG_SOCIAL_LOGIN_ERROR_DETAILS)
            }
        }
    }

    /**
     * Hides the keyboard, detects the type of [url] and tries to handle it.
     */
    override fun parseUrl(url: String): Pair<Boolean, Int> {
        val imm = getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?

        run {
            if (imm != null) {
                // With no focused window there is no token, and the early return skips both hiding
                // the keyboard and moving focus to the decor view.
                val tokenCurrentFocus = currentFocus?.windowToken ?: return@run
                imm.hideSoftInputFromWindow(tokenCurrentFocus, 0)
            }
            // Still runs when the input method service is missing, as long as some view had focus.
            window?.decorView?.requestFocus()
        }

        // The raw type is returned as the second value, so callers learn what kind of link it was
        // even when tryHandleUrl returns false.
        val urlType = UrlUtils.getUrlType(url)
        Logger.debug("parseUrl($url): $urlType")

        return Pair(tryHandleUrl(urlType, url), urlType)
    }

    fun showAddContentDialog() {
        // The add-button event is logged before the sheet is shown under the "add_content" tag.
        trackEvent(analytics.eventLogger, EVENT_ADD_BUTTON_PRESSED)
        AddContentBottomSheetDialogFragment().show(supportFragmentManager, "add_content")
    }

    final override fun showMessage(message: String?) {
        (if (message != null) {
            // A null message falls back to the generic loading text; the "loading_dialog" tag is
            // the one hideProgress looks up.
            ProgressDialogFragment.newInstance(message)
        } else {
            ProgressDialogFragment.newInstance(getString(R.string.loading))
        }).show(supportFragmentManager, "loading_dialog")
    }

    @Suppress("ComplexMethod", "CyclomaticComplexMethod")
    open fun tryHandleUrl(urlType: Int, url: String): Boolean {
        // OAuth callback: log in with the token from the link
        if (urlType == 15) {
            val uri = Uri.parse(url)
            val token = uri.getQueryParameter("authToken")
            val redirectUrl = uri.getQueryParameter("redirectUrl")
            // Without an authToken nothing is done, yet the link still counts as handled; a
            // missing redirectUrl is passed on as null.
            if (token != null) {
                presenter.login(token, redirectUrl)
            }
            // Returning here skips the push below, so this type leaves stateSubject unchanged.
            return true
        }

        Logger.debug("tryHandleUrl for $url")

        val state = urlType == 8

        // Every type other than 15 emits here, true only for 8, so after any other link observers
        // see false, including unknown types that end up returning false.
        stateSubject.onNext(state)

        // Each matched type returns true, even when opening the target failed; only types not
        // listed fall to false.
        return when (urlType) {
            0 -> {
                try {
                    // Opens the link in a custom tab; any exception, not only a missing activity,
                    // is logged, and the link still counts as handled.
                    val tabsIntent = CustomTabsIntent.Builder().build()
                    val uri = Uri.parse(url)
                    val intent = tabsIntent.intent
                    intent.data = uri
                    startActivity(intent, tabsIntent.startAnimationBundle)
                } catch (e: Exception) {
                    Logger.e(e, "No activity to handle CustomTabs intent for url: $url")
                }

                true
            }

            17 -> {
                openRegistration()
                true
            }

            24, 27 -> {
                startExternalBrowser(url)
                true
            }

            25 -> {
                try {
                    // Parses an intent URI; the browsable category plus the cleared component and
                    // selector make it resolve only by implicit matching against activities that
                    // accept browsable links, never to a class named in the link.
                    val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                    if (intent != null) {
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        val packageManager = packageManager

                        // The flags-object overload exists from API 33; older versions use the
                        // deprecated int form, and both ask only for activities that match the
                        // default category.
                        val info = if (Build.VERSION.SDK_INT >= 33) {
                            packageManager.resolveActivity(
                                intent,
                                PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
                            )
                        } else {
                            @Suppress("DEPRECATION")
                            packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)
                        }
                        if (info != null) {
                            startActivity(intent)
                        } else {
                            // When no activity can take the intent, its browser_fallback_url extra
                            // goes to startExternalBrowser; if the link has no such extra, null is
                            // passed.
                            startExternalBrowser(intent.getStringExtra("browser_fallback_url"))
                        }
                    } else {
                        Toast.makeText(
                            this,
                            getString(R.string.url_parsed_fallback_browser_error, url),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } catch (e: URISyntaxException) {
                    // A malformed intent URI gets the same error toast as a null parse result.
                    Toast.makeText(
                        this,
                        getString(R.string.url_parsed_fallback_browser_error, url),
                        Toast.LENGTH_SHORT
                    ).show()
                }
                true
            }

            7 -> {
                // The link is the data of an ACTION_SENDTO intent; without an app to take it, the
                // failure is only logged.
                val intent = Intent(Intent.ACTION_SENDTO).setData(Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
                true
            }

            6 -> {
                // ACTION_DIAL opens a dialer with the link's number instead of placing the call; a
                // missing dialer is only logged.
                val intent = Intent(Intent.ACTION_DIAL).setData(Uri.parse(url))
                try {
                    startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    Logger.error(e)
                }
                true
            }

            32 -> {
                startActivity(Intent(this, ThemeSettingsActivity::class.java))
                true
            }

            19 -> {
                onLoadComplete()
                true
            }

            11 -> {
                openCreateEditor(0, null)
                true
            }

            13 -> {
                startActivity(Intent(this, CreateSnapActivity::class.java))
                true
            }

            12 -> {
                val segments = Uri.parse(url).pathSegments
                if (segments != null && segments.size >= 3) {
                    // The id is the third path segment from the end: /a/42/b/c gives [a, 42, b,
                    // c], size 4, index 1, so "42" opens the editor with 1 and 42. Fewer than
                    // three segments or a non-numeric id opens nothing but still returns true.
                    val id = segments[segments.size - 3]
                    id.toLongOrNull()?.let {
                        openCreateEditor(1, it)
                    }
                }
                true
            }

            33 -> {
                // The raw query string, which is null when the link has none, is passed on with
                // "link" as the first argument.
                openSearch("link", Uri.parse(url).query)
                true
            }

            10 -> {
                openChatByUrl(url)
                true
            }

            16 -> {
                // Only reports the link to analytics; nothing is opened.
                analytics.trackUrl(url)
                true
            }

            1, 2 -> {
                val clearUrl = Uri.parse(url).let { uri ->
                    if (UrlUtils.getHostType(uri) == 1) {
                        uri.getQueryParameter("url")?.let { Uri.parse(it) } ?: uri
                    } else {
                        uri
                    }
                }

                // Package of the app meant to take the link, or null; the two share checks come
                // first, so a share link gets their package even if a later case would also match.
                val targetActivity: String? = when {
                    UrlUtils.isVkShareUrl(clearUrl) -> "com.vkontakte.android"
                    UrlUtils.isOkShareUrl(clearUrl) -> "ru.ok.android"
                    clearUrl.scheme == "tg" -> "org.telegram.messenger"
                    clearUrl.scheme == "whatsapp" -> "com.whatsapp"
                    clearUrl.scheme == "viber" -> "com.viber.voip"
                    clearUrl.host?.matches(Regex("((www|m)\\.)?youtube\\.com|youtu\\.be")) == true -> "com.google.android.youtube"
                    else -> null
                }

                // URI an app can open directly, set only for the three schemes and the video host;
                // for the video host it is rebuilt from the extracted video id.
                val sschemeUri: Uri? = when {
                    clearUrl.scheme == "tg" -> clearUrl
                    clearUrl.scheme == "whatsapp" -> clearUrl
                    clearUrl.scheme == "viber" -> clearUrl
                    clearUrl.host?.matches(Regex("((www|m)\\.)?youtube\\.com|youtu\\.be")) == true -> Uri.parse(
                        "vnd.youtube://" + UrlUtils.getVideoId(
                            clearUrl
                        )
                    )
                    else -> null
                }

                var wUri: Uri = clearUrl
                if (clearUrl.host?.matches(Regex("((www|m)\\.)?youtube\\.com|youtu\\.be")) == true) {
                    wUri = Uri.parse("http://www.youtube.com/watch?v=" + UrlUtils.getVideoId(clearUrl))
                } else if (clearUrl.scheme == "tg") {
                    wUri = Uri.parse("https://telegram.me/share/url?url=" + Uri.encode(clearUrl.getQueryParameter("url") ?: "") + "&text=" + Uri.encode(clearUrl.getQueryParameter("text") ?: ""))
                } else if (clearUrl.scheme == "whatsapp") {
                    wUri = Uri.parse("https://web.whatsapp.com/send?text=" + Uri.encode(clearUrl.getQueryParameter("text") ?: ""))
                }

                if (sschemeUri != null) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, sschemeUri)
                        // The inner catch logs the failure and rethrows it so that the outer catch
                        // can pick the fallback.
                        try {
                            startActivity(intent)
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(e)
                            throw e
                        }
                    } catch (e: ActivityNotFoundException) {
                        // With a target package the user gets a snackbar with the
                        // share_app_not_installed text and an action built by ClickDispatcher from
                        // 7 and the package; otherwise the web address is opened, and a failure
                        // there is only logged.
                        if (targetActivity != null) {
                            val snackbar = Snackbar.make(viewBinding.root, R.string.share_app_not_installed, Snackbar.LENGTH_SHORT)
                            snackbar.setAction(R.string.share_app_install, app.click.ClickDispatcher(this, 7, targetActivity))
                            snackbar.show()
                        } else {
                            try {
                                startActivity(Intent(Intent.ACTION_VIEW, wUri))
                            } catch (e2: ActivityNotFoundException) {
                                Logger.error(e2)
                            }
                        }
                    }
                } else {
                    // Links without a direct URI are shared as text if the target app is
                    // installed.
                    var isAppFound = false

                    if (targetActivity != null) {
                        try {
                            packageManager.let {
                                if (Build.VERSION.SDK_INT >= 33) {
                                    it.getPackageInfo(targetActivity, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
                                } else {
                                    @Suppress("DEPRECATION")
                                    it.getPackageInfo(targetActivity, PackageManager.GET_ACTIVITIES)
                                }
                            }
                            // getPackageInfo throws NameNotFoundException for a package that is
                            // not installed, so reaching this line means the app is present; the
                            // flag forms differ by API level as above.
                            isAppFound = true
                        } catch (e: PackageManager.NameNotFoundException) {
                            // the app is not installed
                        }
                    }

                    if (isAppFound && targetActivity != null) {
                        // Sends the original url, not clearUrl, as plain text with the activity
                        // title as subject, limited to the target package and wrapped in a
                        // chooser.
                        val shareIntent = Intent()
                        shareIntent.action = Intent.ACTION_SEND
                        shareIntent.type = "text/plain"
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, title)
                        shareIntent.putExtra(Intent.EXTRA_TEXT, url)
                        shareIntent.setPackage(targetActivity)
                        val chooserIntent = Intent.createChooser(shareIntent, getString(R.string.url_copy_chooser_title))
                        try {
                            startActivity(chooserIntent)
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(e)
                        }
                    } else {
                        // With no target package, or one that is not installed, the web address
                        // opens in whatever handles ACTION_VIEW.
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, wUri))
                        } catch (e: ActivityNotFoundException) {
                            Logger.error(e)
                        }
                    }
                }
                true
            }

            // These types are consumed without opening anything; for 8, true has already been
            // pushed into stateSubject above.
            8, 9 -> true

            else -> false
        }
    }

    fun showErrorDialog(errorCode: Int, details: String?) {
        // Code 1403 gets the unknown-error text; any other code is formatted into the message, so
        // 500 fills the login_error_format placeholder with 500.
        val errorMessage = if (errorCode == 1403) {
            getString(R.string.login_error_unknown)
        } else {
            getString(R.string.login_error_format, errorCode)
        }

        val builder = AlertDialogBuilder(this)
        builder.args.putString("PARAM_MESSAGE", errorMessage)
        builder.args.putString("PARAM_POSITIVE_BUTTON_TEXT", getString(R.string.dialog_ok))
        // The request code is what lets onErrorDialogResult recognise this dialog's result.
        builder.args.putInt("PARAM_REQUEST_CODE", REQUEST_LOGIN_ERROR)
        // The details button and the payload behind it are added only when there are details to
        // show.
        if (!details.isNullOrEmpty()) {
            builder.args.putString("PARAM_NEGATIVE_BUTTON_TEXT", getString(R.string.details))
            builder.args.putBundle("PARAM_PARAMS", bundleOf(Pair("details", details)))
        }
        builder.build()
            .show(supportFragmentManager, TAG_SOCIAL_LOGIN_ERROR)
    }

    /**
     * Dismisses the dialog that showMessage showed under the same tag; if none is showing, the
     * safe call does nothing.
     */
    final override fun hideProgress() {
        (supportFragmentManager.findFragmentByTag("loading_dialog") as DialogFragment?)?.dismiss()
    }

    companion object {
        private const val EVENT_ADD_BUTTON_PRESSED = "add_button_pressed"

        private const val TAG_SOCIAL_LOGIN_ERROR = "socialLogin_error"
        private const val TAG_SOCIAL_LOGIN_ERROR_DETAILS = "SOCIAL_LOGIN_ERROR_DETAILS"

        /**
         * Shared by showErrorDialog and onErrorDialogResult; changing it in one place only would
         * break the link between them.
         */
        private const val REQUEST_LOGIN_ERROR = 10
    }
}
