/*
 * Implements Drive2Logic by combining the remote API, the Room partner table, the cookie store and
 * the preferences. At startup, performLocalInit prepares remote preferences, checks for a stored
 * ".AST" session cookie, turns failures into InitException codes, and then chains into updateInit.
 * updateInit fetches init info, keeps the cookie in sync with it and hands the info to
 * updateLogic. The chat methods fetch partners from the API and cache them through partnerDao.
 * Preloaders are fetched into appPrefs and read back by URL.
 */
package com.cysaria.domain.logic.impl

import android.content.pm.PackageManager
import com.cysaria.data.model.MenuResponse
import com.cysaria.domain.api.RetryWithDelay
import com.cysaria.domain.api.exception.InitException
import com.cysaria.domain.api.retrofit.Drive2Api
import com.cysaria.domain.logic.Drive2Logic
import com.cysaria.domain.logic.DtoMapper
import com.cysaria.domain.logic.UpdateLogic
import com.cysaria.domain.model.Partner
import com.cysaria.domain.model.PreloadersMap
import com.cysaria.domain.prefs.AppPrefs
import com.cysaria.domain.prefs.impl.RemotePrefs
import com.cysaria.v3.database.room.DriveDatabase
import com.cysaria.v3.model.AlbumContent
import com.cysaria.v3.model.GalleryContent
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import cookies.AppCookieManager
import cookies.CookieRecord
import java.lang.reflect.InvocationTargetException
import kotlin.Pair
import logging.Logger
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import analytics.AnalyticsTracker

class Drive2LogicImpl(
    private val api: Drive2Api,
    private val analytics: AnalyticsTracker,
    private val cookieManager: AppCookieManager,
    private val updateLogic: UpdateLogic,
    private val remotePrefs: RemotePrefs,
    private val database: DriveDatabase,
    private val appPrefs: AppPrefs
) : Drive2Logic {


    /**
     * Work runs on io and results arrive on the main thread, so subscribers can touch the UI
     * directly.
     */
    override fun getMenu(): Observable<MenuResponse> {
        return api.getMenu()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    //region init
    override fun performLocalInit(): Observable<Boolean> {
        return Observable.fromCallable {
            remotePrefs.prepareRemotePreferences()
            // The result is true when no non-blank ".AST" value is stored, and that flag becomes
            // updateInit's canRetry argument.
            val sessionId = cookieManager.records[".AST"]?.value
            val isSessionIdEmpty = sessionId == null || sessionId.isBlank()

            isSessionIdEmpty
        }
            .onErrorResumeNext { throwable ->
                Logger.log.logException(throwable)
                // The Chrome check comes before the WebView check, so a message naming both
                // packages yields code 2, with null reported to analytics.
                if (throwable.localizedMessage != null && throwable.localizedMessage!!.contains("com.android.chrome")) {
                    analytics.reportError(null)
                    return@onErrorResumeNext Observable.error<Boolean>(InitException(2))
                }
                // For WebView messages, only the three listed exception types become
                // InitException(1) with the throwable reported. Any other type is passed on
                // unchanged and not reported.
                if (throwable.localizedMessage?.contains("com.google.android.webview") == true) {
                    when (throwable) {
                        is PackageManager.NameNotFoundException, is InvocationTargetException, is IllegalArgumentException -> {
                            analytics.reportError(throwable)
                            return@onErrorResumeNext Observable.error<Boolean>(InitException(1))
                        }
                        else -> return@onErrorResumeNext Observable.error<Boolean>(throwable)
                    }
                }
                // Every remaining failure is reported as null and mapped to InitException(2).
                analytics.reportError(null)
                Observable.error<Boolean>(InitException(2))
            }
            .flatMap { updateInit(it) }
            .map { true }
            .subscribeOn(Schedulers.io())
    }


    override fun updateInit(canRetry: Boolean): Observable<Boolean> {
        return api.getInitInfo()
            .doOnNext { initInfo ->
                if (initInfo.sessionId != null && !initInfo.sessionId.isEmpty()) {
                    // we have sessionId
                    val cookie = CookieRecord(".AST", initInfo.sessionId,
                        String.format("%s=%s", ".AST", initInfo.sessionId))
                    // A non-empty server sessionId is stored as the ".AST" cookie, with a
                    // header-style string such as ".AST=abc".
                    cookieManager.addCookie(listOf(cookie))
                } else {
                    // we don't have sessionId, need to remove local copy (if present)
                    cookieManager.deleteCookies(listOf(".AST"))
                }

                // updateLogic receives every init response, whether or not it carried a session.
                updateLogic.updateFromInit(initInfo)
            }
            .retryWhen(RetryWithDelay(RETRY_MAX_COUNT, RETRY_DELAY_MILLIS) { tryNumber, reason ->
                val canSkip = cookieManager.records[".AST"]?.value != null
                Logger.log.debug("Presenter: Retry on get remote init. Can skip? $canSkip")
                // This value is logged as "Will break?". It is true only when canRetry is false
                // and a ".AST" value exists. For example, canRetry=false with a stored cookie
                // gives true, while canRetry=true always gives false.
                val b = !canRetry && canSkip
                Logger.log.debug("Retry on get remote init. try: $tryNumber, reason " + reason + ". Will break? " + b)
                b
            })
            .map { true }
            .onErrorResumeNext { throwable ->
                if (cookieManager.records[".AST"]?.value != null) {
                    // If the request still fails, an existing session cookie lets init complete
                    // with true. Without a cookie, the error propagates.
                    Observable.just(true)
                } else {
                    Observable.error<Boolean>(throwable)
                }
            }
            .subscribeOn(Schedulers.io())
    }

    //endregion


    //region chats

    override fun hideChat(id: Long): Observable<Boolean> {
        // No schedulers are applied here, unlike getMenu and updateInit.
        return api.hideChat(id)
    }

    override fun getUnreadPartnersUpdate(): Observable<Pair<List<Long>, List<Long>>> {
        return api.getChats()
            .map { response ->
                val new = response.partners.orEmpty()
                    .filter { it.unread != null && it.unread!! > 0 }
                    .map { it.user.id }
                // The local unread ids must be read before insertPartners below. Otherwise they
                // would already match the server data, and both difference lists would come out
                // empty.
                val old = database.partnerDao.unreadPartners
                Logger.log.debug("serverUnreadIds: $new\nlocalUnreadIds: $old\nnew: ${new.filter { old.contains(it).not() }}\nold: ${old.filter { new.contains(it).not() }}")
                // insert all data from partnersDto
                database.partnerDao.insertPartners(DtoMapper.createPartners(response.partners))
                // The pair is (ids that became unread, ids no longer unread). For example, server
                // [1,2] and local [2,3] give ([1],[3]).
                new.filter { old.contains(it).not() } to old.filter { new.contains(it).not() }
            }
    }

    override fun updateUnreadMessage(userId: Long, text: String, messageTimeValue: Long, messageTimeText: String) {
        // This is fire-and-forget on io, and callers get no result.
        Observable.defer<Boolean> {
            updateUnreadMessageSync(userId, text, messageTimeValue, messageTimeText)
            Observable.just(true)
        }
            .subscribeOn(Schedulers.io())
            .subscribe()
    }

    private fun updateUnreadMessageSync(userId: Long, messageText: String, messageTimeValue: Long, messageTimeText: String) {
        // A partner missing from the database leaves nothing to update.
        val partner = database.partnerDao.getPartnerById(userId)
            ?: return
        // The unread count goes up by one (2 becomes 3), and the last-message text and times are
        // replaced.
        val newPartner = partner.copy(newMessagesCount = partner.newMessagesCount + 1,
            lastMessage = messageText,
            lastMessagesTimeMillis = messageTimeValue,
            lastMessageTimeText = messageTimeText)
        database.partnerDao.updatePartner(newPartner)
    }

    /**
     * Each fetched partner list is also written to partnerDao before it reaches the subscriber.
     */
    override fun getChats(): Observable<List<Partner>> {
        return api.getChats()
            .map { DtoMapper.createPartners(it.partners)  }
            .doOnNext { this.database.partnerDao.insertPartners(it) }
    }

    //endregion

    //region gallery

    data class GalleryWrapper(val value: String)

    override fun getGalleryContent(albumContentJson: String, i: Int): GalleryContent {
        /**
         * An empty input yields an empty GalleryContent without parsing.
         */
        if (albumContentJson.isEmpty()) {
            return GalleryContent()
        }
        return try {
            val gson = Gson()
            val gson2 = Gson()
            // The input is a JSON string literal (quoted and escaped). Wrapping it as
            // {"value":...} lets Gson unescape it into GalleryWrapper.value, and that text is then
            // parsed as AlbumContent. A syntax error in either step returns empty content.
            val gw = gson2.fromJson("{\"value\":$albumContentJson}", GalleryWrapper::class.java)
            val content = gson.fromJson(gw.value, AlbumContent::class.java)
            GalleryContent(content, i)
        } catch (e: JsonSyntaxException) {
            Logger.log.debugWithException(e, "gallery2: can't parse json:\n$albumContentJson")
            GalleryContent()
        }
    }

    //endregion

    override fun updatePreloaders() {
        // On success, the mapped preloaders replace what appPrefs holds. A failure is only logged.
        api.getPreloaders()
            .doOnNext { (preloaders) -> appPrefs.updatePreloaders(PreloadersMap.fromPreloadersDto(preloaders)) }
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe({ Logger.log.debug("updatePreloaders success")}, { Logger.log.errorWithThrowable(it, "updatePreloaders failure")})
    }

    override fun getPreLoaderForUrl(url: String, appTheme: Boolean): String? {
        // This reads only what the last successful updatePreloaders stored.
        return appPrefs.preloaders.getPreloader(url, appTheme)
    }

    companion object {
        /**
         * Used by RetryWithDelay in updateInit, together with the 2000 ms delay below.
         */
        private const val RETRY_MAX_COUNT = 5
        private const val RETRY_DELAY_MILLIS = 2000

        // The preloaders' error handler, as the merged callbacks call it.
        @JvmStatic
        fun logPreloadersError(t: Throwable?) = Logger.log.errorWithThrowable(t, "updatePreloaders failure")
    }
}
