/*
 * Base activity for screens that open chats, post and snap editors, search, sharing and external
 * links, with hooks that subclasses override. During onCreate it may keep the soft keyboard
 * hidden, then subscribes stateSubject, with repeated values dropped, to onVisibilityChanged;
 * onDestroy clears that subscription. stateSubject and subscriptions are lateinit and must be
 * assigned before onCreate reaches the subscribe step, or it throws. Each navigation helper builds
 * an Intent and starts it. The chat and snap editor paths depend on getChatUrl and getSnapUrl,
 * which return null here, so those paths do nothing unless a subclass overrides them.
 */
package com.cysaria.v3.ui.common

import analytics.trackEvent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import androidx.lifecycle.L_2
import androidx.viewbinding.ViewBinding
import com.cysaria.R
import com.cysaria.v3.TabManagerActivity
import com.cysaria.v3.reception.ReceptionActivity
import com.cysaria.v3.search.SearchActivity
import com.cysaria.v3.ui.fragment.FragmentMarker
import com.cysaria.v3.ui.post.CreatePostActivity
import com.cysaria.v3.ui.snap.CreateSnapActivity
import publish.PublishResult
import logging.Logger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.subjects.BehaviorSubject
import rx.subscriptions.CompositeSubscription

abstract class DriveActivity : BaseActivity(), FragmentMarker {

    /**
     * Drives visibility changes. As a BehaviorSubject it hands its latest value to the subscriber
     * added in onCreate, so the current state arrives at once if one exists.
     */
    lateinit var stateSubject: BehaviorSubject<Boolean>
    lateinit var subscriptions: CompositeSubscription

    abstract val viewBinding: ViewBinding

    open fun onVisibilityChanged(isVisible: Boolean) {}

    open fun onContentUpdated() {}


    /**
     * Returns null here, so openCreateEditor cases 3 and 4 return without starting anything unless
     * a subclass supplies a URL; getSnapUrl below works the same way.
     */
    open fun getChatUrl(): String? = null

    open fun getSnapUrl(): String? = null

    fun openChatByUrl(url: String) {
        // Only an all-digit last path segment is accepted. For a URL ending in /chat/4821,
        // openChat gets 4821; for one ending in /chat/abc, or with no path, the method returns
        // silently.
        val userId = Uri.parse(url).lastPathSegment?.takeIf { TextUtils.isDigitsOnly(it) } ?: return
        Logger.debug("openChatByUrl with user: $userId")
        openChat(userId)
    }

    open fun onLoadComplete() {}

    abstract fun openChat(id: String)

    fun openRegistration() {
        trackEvent(analytics.eventLogger, "registration_start")
        startActivity(Intent(this, ReceptionActivity::class.java))
    }

    fun shareText(value: String?) {
        // A null value returns without sharing. When no app can take the chooser, the exception is
        // logged and nothing else happens.
        value ?: return
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, value)
        val title = getString(R.string.share_with)
        val chooserIntent = Intent.createChooser(shareIntent, title)
        try {
            startActivity(chooserIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
        }
    }

    /**
     * True for every activity except TabManagerActivity; onCreate reads it to decide whether to
     * keep the keyboard hidden.
     */
    open fun shouldAdjustSoftInput() = this !is TabManagerActivity

    fun startExternalBrowser(url: String?) {
        url ?: return
        val openBrowserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // Used when no installed activity can handle the link
        val fallback = { startActivity(L_2.h(this, url, false, 68)) }
        try {
            startActivity(openBrowserIntent)
        } catch (e: ActivityNotFoundException) {
            Logger.error(e)
            fallback.invoke()
        }
    }

    /**
     * Editors 0 and 1 open CreatePostActivity with that post type, 2 opens CreateSnapActivity, and
     * 3 and 4 open the chat or snap URL. Any other value does nothing.
     */
    fun openCreateEditor(editor: Int, carId: Long?) {
        when (editor) {
            0 -> {
                val intent = Intent(this, CreatePostActivity::class.java)
                    .putExtra("extra_postType", 0)
                startActivity(intent)
            }

            1 -> {
                val intent = Intent(this, CreatePostActivity::class.java)
                    .putExtra("extra_postType", 1)
                    .putExtra("extra_carId", carId ?: -1L)
                startActivity(intent)
            }

            2 -> {
                startActivity(Intent(this, CreateSnapActivity::class.java))
            }

            3 -> {
                val url = getChatUrl() ?: return
                // Blank URLs are skipped as well as null ones.
                if (url.isNotBlank()) {
                    startActivity(L_2.h(this, url, false, 68))
                }
            }

            4 -> {
                val url = getSnapUrl() ?: return
                if (url.isNotBlank()) {
                    startActivity(L_2.h(this, url, false, 68))
                }
            }
        }
    }

    fun openSearch(search: String?, query: String?) {
        analytics.eventLogger.logEvent("search_tapped", "from" to search)
        val intent = Intent(this, SearchActivity::class.java)
            .putExtra("extraQuery", query)
        startActivity(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (shouldAdjustSoftInput()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
        // Because of distinctUntilChanged, repeated equal values such as true then true reach
        // onVisibilityChanged once. An error is logged and ends the stream.
        val subscription = stateSubject
            .distinctUntilChanged()
            .subscribe({ onVisibilityChanged(it) }, { Logger.error(it) })
        subscriptions.add(subscription)
    }

    override fun onDestroy() {
        // clear unsubscribes everything added so far, including the visibility subscription from
        // onCreate.
        subscriptions.clear()
        super.onDestroy()
    }

    /**
     * Runs on the main thread for PublishResult events. It is empty here, so a subclass overrides
     * it to react to a publish.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onPostPublishResultEvent(event: PublishResult) {
    }
}
